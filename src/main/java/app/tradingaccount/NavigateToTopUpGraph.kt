/*
 * Navigation directions carrying a payment account, under the key account, for the
 * navigate_to_top_up_graph action.
 */
package app.tradingaccount

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.PaymentAccount
import java.io.Serializable

data class NavigateToTopUpGraph(val account: PaymentAccount) : NavDirections {
    override fun getArguments(): Bundle {
        // A fresh bundle is built on each call, so a caller may change it without affecting this
        // object.
        val result = Bundle()
        // Parcelable wins when PaymentAccount is both; otherwise Serializable is used, and a class
        // that is neither makes getArguments throw UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(PaymentAccount::class.java)) {
            result.putParcelable(
                "account",
                account as Parcelable
            )
        } else if (Serializable::class.java.isAssignableFrom(PaymentAccount::class.java)) {
            result.putSerializable(
                "account",
                account as Serializable
            )
        } else {
            throw
            UnsupportedOperationException(PaymentAccount::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun getActionId(): Int {
        return R.id.navigate_to_top_up_graph
    }
}
