/*
 * Navigation directions for the account selection action, carrying a dialog type and an optional
 * account array. getArguments builds a new Bundle each call and checks at runtime whether type is
 * stored as Parcelable or Serializable, throwing for anything else. equals and hashCode are
 * written by hand because a data class would otherwise compare the array by reference.
 */
package app.pay.withdrawcrypto

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.PaymentAccount
import com.landarix.nagapay.presentation.main.home.selectAccount.SelectAccountDialogType
import java.io.Serializable

data class NavigateToSelectAccount(
    val type: SelectAccountDialogType,
    val accounts: Array<PaymentAccount>?
): NavDirections {
    override fun getActionId(): Int = R.id.navigate_to_select_account

    override fun getArguments(): Bundle = Bundle().apply {
            // Parcelable is tested first, so a type that is both is stored as Parcelable, while a
            // plain enum falls to the Serializable branch.
            if (Parcelable::class.java.isAssignableFrom(SelectAccountDialogType::class.java)) {
                putParcelable("type", this@NavigateToSelectAccount.type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SelectAccountDialogType::class.java)) {
                putSerializable("type", this@NavigateToSelectAccount.type as Serializable)
            } else {
                throw UnsupportedOperationException(SelectAccountDialogType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        putParcelableArray("accounts", this@NavigateToSelectAccount.accounts)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigateToSelectAccount) return false

        if (type != other.type) return false
        if (!accounts.contentEquals(other.accounts)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (accounts?.contentHashCode() ?: 0)
        return result
    }
}
