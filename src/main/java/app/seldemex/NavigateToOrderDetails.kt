/*
 * Describes the navigation to the order details destination. getActionId names the action, and
 * getArguments packs the five constructor values into a Bundle under fixed string keys. Currency
 * and TradingAccount are each stored as Parcelable when their class implements it, otherwise as
 * Serializable. If a class implements neither, an UnsupportedOperationException is thrown. The
 * test is on the class and not the instance, so every call takes the same branch for a given
 * class.
 */
package app.seldemex

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.TradingAccount
import java.io.Serializable

data class NavigateToOrderDetails(
        val currency: Currency,
        val orderId: String?,
        val brokerServerId: Int,
        val platformOrderId: String?,
        val account: TradingAccount
) : NavDirections {
    override fun getActionId(): Int = R.id.navigate_to_order_details

    override fun getArguments(): Bundle
        = Bundle().apply {
            when {
                // Parcelable is tested first, so a class that implements both interfaces is always
                // put with putParcelable.
                Parcelable::class.java.isAssignableFrom(Currency::class.java) -> {
                    putParcelable("currency", currency as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(Currency::class.java) -> {
                    putSerializable("currency", currency as Serializable)
                }
                else -> {
                    throw UnsupportedOperationException(
                            Currency::class.java.name + " must implement Parcelable or Serializable or" +
                                    " must be an Enum."
                    )
                }
            }
            // Both order ids may be null, and putString stores the null under the key rather than
            // leaving the key out.
            putString("orderId", orderId)
            // brokerServerId is stored as a primitive int, so a reader must use getInt with the
            // same key.
            putInt("brokerServerId", brokerServerId)
            putString("platformOrderId", platformOrderId)
            when {
                Parcelable::class.java.isAssignableFrom(TradingAccount::class.java) -> {
                    putParcelable("account", account as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(TradingAccount::class.java) -> {
                    putSerializable("account", account as Serializable)
                }
                else -> {
                    throw UnsupportedOperationException(
                            TradingAccount::class.java.name + " must implement Parcelable or Serializable or" +
                                    " must be an Enum."
                    )
                }
            }
        }
}
