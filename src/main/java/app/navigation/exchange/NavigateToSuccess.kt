/*
 * Describes the navigation action to the success screen, carrying one NagaTransactionType argument
 * under the key "transactionType". Equality, hashing and text form depend on that field alone.
 */
package app.navigation.exchange

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.NagaTransactionType
import java.io.Serializable

data class NavigateToSuccess(
    val transactionType: NagaTransactionType
) : NavDirections {

    override fun getActionId(): Int {
        return R.id.navigate_to_success
    }

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The branch is chosen from the declared class, so it is the same on every call. When
        // neither interface applies, the method throws UnsupportedOperationException instead of
        // returning a bundle.
        if (Parcelable::class.java.isAssignableFrom(NagaTransactionType::class.java)) {
            result.putParcelable("transactionType", this.transactionType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NagaTransactionType::class.java)) {
            result.putSerializable("transactionType", this.transactionType as Serializable)
        } else {
            throw UnsupportedOperationException(NagaTransactionType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The exact class check means only another NavigateToSuccess can be equal, and then the
        // transaction types decide.
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val that = other as NavigateToSuccess
        return transactionType == that.transactionType
    }

    override fun hashCode(): Int {
        return transactionType.hashCode()
    }

    override fun toString(): String {
        return "NavigateToSuccess(transactionType=$transactionType)"
    }
}
