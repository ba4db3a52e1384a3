/*
 * Describes navigation to the account-selection destination and packs the dialog type and the
 * optional account array into a Bundle when its arguments are requested.
 */
package valnoLia

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.PaymentAccount
import com.landarix.nagapay.presentation.main.home.selectAccount.SelectAccountDialogType
import java.io.Serializable

data class NavigateToSelectAccountAction(
    val type: SelectAccountDialogType,
    val accounts: Array<PaymentAccount>?
) : NavDirections {
    override fun getActionId(): Int = R.id.navigate_to_select_account
    override fun getArguments(): Bundle
        {
            val result = Bundle()
            // The check uses the declared class, not the value, so every instance takes the same
            // branch; an enum takes the Serializable branch.
            if (Parcelable::class.java.isAssignableFrom(SelectAccountDialogType::class.java)) {
                result.putParcelable("type", type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SelectAccountDialogType::class.java)) {
                result.putSerializable("type", type as Serializable)
            } else {
                throw UnsupportedOperationException("${SelectAccountDialogType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            // A null array is stored as a null entry under "accounts".
            result.putParcelableArray("accounts", accounts)
            return result
        }

    /**
     * contentToString prints the array's elements, or "null" when the array is null.
     */
    override fun toString(): String =
        "NavigateToSelectAccount(type=$type, accounts=${accounts.contentToString()})"
}
