/*
 * Describes a navigation action to the success screen, carrying the completed NagaTransactionType
 * under the key "transactionType". Each getArguments call builds a fresh bundle, and getActionId
 * names the navigation action.
 */
package app.presentation.topup

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.NagaTransactionType
import java.io.Serializable

data class NavigateToSuccess(val transactionType: NagaTransactionType) : NavDirections {
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so an enum that is also Parcelable goes
        // through putParcelable. Enums are Serializable, so an enum that is not Parcelable takes
        // the second branch.
        if (Parcelable::class.java.isAssignableFrom(NagaTransactionType::class.java)) {
            result.putParcelable("transactionType", this.transactionType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NagaTransactionType::class.java)) {
            result.putSerializable("transactionType", this.transactionType as Serializable)
        } else {
            throw UnsupportedOperationException(
                NagaTransactionType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    override fun getActionId(): Int {
        return R.id.navigate_to_success
    }
}
