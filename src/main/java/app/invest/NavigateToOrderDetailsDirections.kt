/*
 * Describes navigation along R.id.navigate_to_order_details with a currency, two optional order
 * ids, a broker server id and a trading account. getArguments fills a new Bundle in constructor
 * order. Currency and TradingAccount go in as Parcelable when their classes implement it,
 * otherwise as Serializable, and UnsupportedOperationException is thrown if neither applies.
 */
package app.invest

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.TradingAccount
import java.io.Serializable

data class NavigateToOrderDetailsDirections(
    val currency: Currency,
    val orderId: String?,
    val brokerServerId: Int,
    val platformOrderId: String?,
    val account: TradingAccount
) : NavDirections {
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Currency::class.java)) {
            result.putParcelable("currency", this.currency)
        } else if (Serializable::class.java.isAssignableFrom(Currency::class.java)) {
            result.putSerializable("currency", this.currency as Serializable)
        } else {
            throw UnsupportedOperationException(Currency::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null orderId still writes the key with a null value, so a reader sees the key as
        // present; platformOrderId below behaves the same way.
        result.putString("orderId", this.orderId)
        // Stored as a primitive int, so it always has a value, unlike the two string ids.
        result.putInt("brokerServerId", this.brokerServerId)
        result.putString("platformOrderId", this.platformOrderId)
        if (Parcelable::class.java.isAssignableFrom(TradingAccount::class.java)) {
            result.putParcelable("account", this.account)
        } else if (Serializable::class.java.isAssignableFrom(TradingAccount::class.java)) {
            result.putSerializable("account", this.account as Serializable)
        } else {
            throw UnsupportedOperationException(TradingAccount::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun getActionId(): Int = R.id.navigate_to_order_details

    override fun toString(): String =
        "NavigateToOrderDetails(currency=$currency, orderId=$orderId, brokerServerId=$brokerServerId, platformOrderId=$platformOrderId, account=$account)"
}
