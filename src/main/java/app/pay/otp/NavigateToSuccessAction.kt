/*
 * Describes navigation to the success destination, carrying one transaction type. getArguments
 * builds a new Bundle on each call and stores the type under the key "transactionType". It stores
 * the type as Parcelable if NagaTransactionType implements Parcelable, otherwise as Serializable.
 * If the type is neither, it throws UnsupportedOperationException.
 */
package app.pay.otp

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.NagaTransactionType
import java.io.Serializable

data class NavigateToSuccessAction constructor(
    val transactionType: NagaTransactionType
) : NavDirections {

    override fun getActionId(): Int = R.id.navigate_to_success

    override fun getArguments(): Bundle {
        val bundle = Bundle()
        // The choice depends only on the declared class NagaTransactionType, not on the runtime
        // value, so every instance takes the same branch.
        if (Parcelable::class.java.isAssignableFrom(NagaTransactionType::class.java)) {
            bundle.putParcelable("transactionType", this.transactionType as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(NagaTransactionType::class.java)) {
                throw UnsupportedOperationException(
                    NagaTransactionType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("transactionType", this.transactionType as Serializable)
        }
        return bundle
    }

    override fun toString(): String = "NavigateToSuccess(transactionType=$transactionType)"
}
