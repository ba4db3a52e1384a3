/*
 * Describes navigation to the trading-account destination with two arguments. The account goes
 * under "tradingAccount", as Parcelable if its class implements that interface and otherwise as
 * Serializable, and the transfer flag goes under "isTransferAvailable".
 */
package app.trading

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.TradingAccount
import java.io.Serializable

data class TradingAccountNavAction(val tradingAccount: TradingAccount, val transferAvailable: Boolean): NavDirections {
    override fun getActionId(): Int
        = R.id.navigate_to_trading_account

    override fun getArguments(): Bundle
        = Bundle().apply {
            when {
                // Parcelable is tested first on the declared type, so a class implementing both
                // interfaces is stored as Parcelable on every call.
                Parcelable::class.java.isAssignableFrom(TradingAccount::class.java) -> {
                    putParcelable("tradingAccount", tradingAccount as Parcelable)
                }

                Serializable::class.java.isAssignableFrom(TradingAccount::class.java) -> {
                    putSerializable("tradingAccount", tradingAccount as Serializable)
                }

                else -> {
                    throw UnsupportedOperationException(TradingAccount::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            // The flag is added only after the account branch, so it is never reached when the
            // exception above is thrown.
            putBoolean("isTransferAvailable", transferAvailable)
        }

    override fun toString(): String =
        "NavigateToTradingAccount(tradingAccount=$tradingAccount, isTransferAvailable=$transferAvailable)"
}
