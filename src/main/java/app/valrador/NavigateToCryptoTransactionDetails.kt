/*
 * Packs a crypto transaction, an optional trading account and a transition image name into the
 * Bundle for the navigate_to_crypto_transaction_details action.
 */
package app.valrador

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.CryptoTransaction
import com.landarix.nagapay.presentation.entity.TradingAccount
import java.io.Serializable

data class NavigateToCryptoTransactionDetails(
    val transitionImage: String, val tradingAccount: TradingAccount?, val cryptoTransaction: CryptoTransaction
) : NavDirections {

    override fun getActionId(): Int = R.id.navigate_to_crypto_transaction_details

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("transitionImage", this.transitionImage)
        // A null tradingAccount is still stored under its key; if TradingAccount is neither
        // Parcelable nor Serializable, the key is left out without error.
        if (Parcelable::class.java.isAssignableFrom(TradingAccount::class.java)) {
            result.putParcelable("tradingAccount", this.tradingAccount as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TradingAccount::class.java)) {
            result.putSerializable("tradingAccount", this.tradingAccount as Serializable?)
        }
        // Unlike tradingAccount, an unsupported CryptoTransaction type throws
        // UnsupportedOperationException instead of being skipped.
        if (Parcelable::class.java.isAssignableFrom(CryptoTransaction::class.java)) {
            result.putParcelable("cryptoTransaction", this.cryptoTransaction as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CryptoTransaction::class.java)) {
            result.putSerializable("cryptoTransaction", this.cryptoTransaction as Serializable?)
        } else {
            throw UnsupportedOperationException(CryptoTransaction::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
