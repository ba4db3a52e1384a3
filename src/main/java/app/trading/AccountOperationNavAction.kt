/*
 * Describes navigation to the account-operation destination. It packs the given operation into the
 * argument bundle under the key "operation", as Parcelable when its class implements that
 * interface and otherwise as Serializable.
 */
package app.trading

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.TradingAccountOperation
import java.io.Serializable

data class AccountOperationNavAction(val operation: TradingAccountOperation): NavDirections {
    override fun getActionId(): Int
        = R.id.navigate_to_account_operation

    override fun getArguments(): Bundle
        = Bundle().apply {
            when {
                // The test is on the declared class, not the instance, so every call takes the
                // same branch, and Parcelable wins when both interfaces apply.
                Parcelable::class.java.isAssignableFrom(TradingAccountOperation::class.java) -> {
                    putParcelable("operation", operation as Parcelable)
                }

                Serializable::class.java.isAssignableFrom(TradingAccountOperation::class.java) -> {
                    putSerializable("operation", operation as Serializable)
                }

                else -> {
                    // Reached only when TradingAccountOperation implements neither interface, and
                    // then it is thrown each time the arguments are built.
                    throw UnsupportedOperationException(TradingAccountOperation::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
        }

    override fun toString(): String = "NavigateToAccountOperation(operation=$operation)"
}
