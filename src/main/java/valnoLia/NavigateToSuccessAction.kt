/*
 * Describes navigation to the success destination, with the transaction type as its only argument.
 */
package valnoLia

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.NagaTransactionType
import java.io.Serializable

data class NavigateToSuccessAction(
    val transactionType: NagaTransactionType
) : NavDirections {
    override fun getActionId(): Int = R.id.navigate_to_success
    override fun getArguments(): Bundle
        {
            val result = Bundle()
            // Parcelable is tried before Serializable on the declared class, so a type that is
            // both is stored as Parcelable; a type that is neither makes every call to
            // getArguments throw.
            if (Parcelable::class.java.isAssignableFrom(NagaTransactionType::class.java)) {
                result.putParcelable("transactionType", transactionType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(NagaTransactionType::class.java)) {
                result.putSerializable(
                    "transactionType",
                    transactionType as Serializable
                )
            } else {
                throw UnsupportedOperationException("${NagaTransactionType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    /**
     * The text leaves out the "Action" suffix of the class name.
     */
    override fun toString(): String = "NavigateToSuccess(transactionType=$transactionType)"
}
