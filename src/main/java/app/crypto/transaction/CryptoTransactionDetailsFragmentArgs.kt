/*
 * Holds the navigation arguments for the crypto transaction details screen and rebuilds them from
 * a Bundle. transitionImage and cryptoTransaction must be present and non-null; otherwise
 * fromBundle throws IllegalArgumentException. tradingAccount is optional and becomes null when the
 * key is absent or holds null. The type checks throw UnsupportedOperationException if either
 * entity class implements neither Parcelable nor Serializable.
 */
package app.crypto.transaction

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.landarix.nagapay.presentation.entity.CryptoTransaction
import com.landarix.nagapay.presentation.entity.TradingAccount
import java.io.Serializable

data class CryptoTransactionDetailsFragmentArgs(
    val transitionImage: String,
    @JvmField val tradingAccount: TradingAccount?,
    @JvmField val cryptoTransaction: CryptoTransaction
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CryptoTransactionDetailsFragmentArgs {
            // The class loader must be set before any value is read, so that parcelled entities
            // unmarshal with this app's classes rather than the framework's loader.
            bundle.classLoader = CryptoTransactionDetailsFragmentArgs::class.java.classLoader
            val transitionImage = if (bundle.containsKey("transitionImage")) {
                bundle.getString("transitionImage") ?: throw IllegalArgumentException("Argument \"transitionImage\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"transitionImage\" is missing and does not have an android:defaultValue")
            }
            val tradingAccount = if (bundle.containsKey("tradingAccount")) {
                // This checks the declared class at runtime rather than the stored value, so it
                // gives the same answer on every call.
                if (Parcelable::class.java.isAssignableFrom(TradingAccount::class.java) || Serializable::class.java.isAssignableFrom(TradingAccount::class.java)) {
                    // A key present with a null value is accepted and yields null.
                    bundle["tradingAccount"] as TradingAccount?
                } else {
                    throw UnsupportedOperationException(TradingAccount::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else null
            val cryptoTransaction = if (bundle.containsKey("cryptoTransaction")) {
                if (Parcelable::class.java.isAssignableFrom(CryptoTransaction::class.java) || Serializable::class.java.isAssignableFrom(CryptoTransaction::class.java)) {
                    // Unlike tradingAccount, a stored null here is rejected.
                    bundle["cryptoTransaction"] as CryptoTransaction? ?: throw IllegalArgumentException("Argument \"cryptoTransaction\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(CryptoTransaction::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cryptoTransaction\" is missing and does not have an android:defaultValue")
            }
            return CryptoTransactionDetailsFragmentArgs(transitionImage, tradingAccount, cryptoTransaction)
        }
    }
}
