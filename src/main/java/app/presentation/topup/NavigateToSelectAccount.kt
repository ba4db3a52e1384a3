/*
 * Describes a navigation action to the account selection dialog, passing a dialog type and an
 * optional array of payment accounts. getArguments stores them under "type" and "accounts", the
 * keys the destination reads.
 */
package app.presentation.topup

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.PaymentAccount
import com.landarix.nagapay.presentation.main.home.selectAccount.SelectAccountDialogType
import java.io.Serializable

data class NavigateToSelectAccount(val type: SelectAccountDialogType, val accounts: Array<PaymentAccount>?) : NavDirections {
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The branch is chosen from the SelectAccountDialogType class alone. If that class is
        // neither Parcelable nor Serializable, every call throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(SelectAccountDialogType::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SelectAccountDialogType::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException(
                SelectAccountDialogType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // A null accounts array is stored as a null value under the key rather than left out.
        result.putParcelableArray("accounts", this.accounts)
        return result
    }

    override fun getActionId(): Int {
        return R.id.navigate_to_select_account
    }
}
