/*
 * Describes a navigation to the success destination, carrying the transaction type as its single
 * argument. getArguments packs that value into a Bundle under the key transactionType, choosing
 * the Parcelable or Serializable put from NagaTransactionType's class.
 */
package transfer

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

    @Suppress("CHECKRESULT")
    override fun getArguments(): Bundle {
            val __result = Bundle()
            // Parcelable is checked first, so a type implementing both goes in as Parcelable; an
            // enum takes the Serializable branch since every enum is Serializable.
            if (Parcelable::class.java.isAssignableFrom(NagaTransactionType::class.java)) {
                __result.putParcelable("transactionType",
                    this.transactionType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(NagaTransactionType::class.java)) {
                __result.putSerializable("transactionType", this.transactionType as
                        Serializable)
            } else {
                throw UnsupportedOperationException(NagaTransactionType::class.java.name
                        + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return __result
        }

    override fun toString(): String = "NavigateToSuccess(transactionType=$transactionType)"
}
