/*
 * Describes navigation to the transaction details screen: getActionId gives the destination action
 * and getArguments gives its arguments.
 */
package app.cardtransaction

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.CardTransaction
import java.io.Serializable

public data class NavigateToTransactionDetailsAction(
    public val transitionImage: String,
    public val cardTransaction: CardTransaction
) : NavDirections {
    public override fun getArguments(): Bundle {
            val result = Bundle()
            // These keys must match the ones read at the destination; the string is stored as is.
            result.putString("transitionImage", this.transitionImage)
            // CardTransaction's type is fixed, so this check always takes the same branch.
            // Parcelable is preferred when both interfaces apply, and getArguments throws only if
            // neither applies.
            if (Parcelable::class.java.isAssignableFrom(CardTransaction::class.java)) {
                result.putParcelable("cardTransaction", this.cardTransaction as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CardTransaction::class.java)) {
                result.putSerializable("cardTransaction", this.cardTransaction as Serializable)
            } else {
                throw UnsupportedOperationException(CardTransaction::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    public override
    fun getActionId(): Int = R.id.navigate_to_transaction_details
}
