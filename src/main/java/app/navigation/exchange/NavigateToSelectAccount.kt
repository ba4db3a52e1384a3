/*
 * Describes the navigation action to the account selection screen, packing a dialog type and an
 * optional array of payment accounts into its arguments bundle. Equality, hashing and text form
 * are overridden so that the array is compared by content.
 */
package app.navigation.exchange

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
) : NavDirections {

    override fun getActionId(): Int {
        return R.id.navigate_to_select_account
    }

    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SelectAccountDialogType::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SelectAccountDialogType::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException(SelectAccountDialogType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null accounts array is stored as null. Passing this array to putParcelableArray
        // requires PaymentAccount to be Parcelable.
        result.putParcelableArray("accounts", this.accounts)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val that = other as NavigateToSelectAccount
        // contentEquals compares the elements rather than array identity, and two null arrays
        // count as equal.
        return type == that.type && accounts.contentEquals(that.accounts)
    }

    override fun hashCode(): Int {
        // contentHashCode gives 0 for null, so a type hash of 5 with no accounts yields 31 * 5 + 0
        // = 155.
        return 31 * type.hashCode() + accounts.contentHashCode()
    }

    override fun toString(): String {
        return "NavigateToSelectAccount(type=$type, accounts=${accounts.contentToString()})"
    }
}
