/*
 * Describes navigation into the top-up graph and packs the payment account under the "account"
 * key. getArguments checks the PaymentAccount class for Parcelable and then for Serializable. It
 * throws UnsupportedOperationException when the class implements neither, so that navigation
 * cannot proceed.
 */
package app.ui.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.PaymentAccount
import java.io.Serializable

data class NavigateToTopUpGraph(val account: PaymentAccount) : NavDirections {
    
    override fun getActionId(): Int = R.id.navigate_to_top_up_graph
    
    override fun getArguments(): Bundle {
            val result = Bundle()
            // When both interfaces are present, the Parcelable path wins.
            if (Parcelable::class.java.isAssignableFrom(PaymentAccount::class.java)) {
                result.putParcelable("account", account as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(PaymentAccount::class.java)) {
                result.putSerializable("account", account as Serializable?)
            } else {
                throw UnsupportedOperationException(PaymentAccount::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    
    
}
