/*
 * Navigation directions that put a trading account operation into the argument bundle under the
 * key operation and name the navigate_to_account_operation action.
 */
package app.tradingaccount

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.TradingAccountOperation
import java.io.Serializable

data class NavigateToAccountOperation(val operation: TradingAccountOperation) :
    NavDirections {
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The type check is on the declared class, so the branch is fixed for
        // TradingAccountOperation: Parcelable is preferred, Serializable is the fallback, and a
        // type that is neither throws when arguments are requested.
        if (Parcelable::class.java.isAssignableFrom(TradingAccountOperation::class.java)) {
            result.putParcelable(
                "operation",
                this.operation as Parcelable
            )
        } else if (Serializable::class.java.isAssignableFrom(TradingAccountOperation::class.java)) {
            result.putSerializable(
                "operation",
                this.operation as Serializable
            )
        } else {
            throw
            UnsupportedOperationException(TradingAccountOperation::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun getActionId(): Int {
        return R.id.navigate_to_account_operation
    }
}
