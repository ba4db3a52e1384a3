/*
 * Typed navigation arguments for a trading account screen: fromBundle rebuilds them from a bundle,
 * requiring both a non-null trading account and a transfer flag and throwing
 * IllegalArgumentException when either is absent.
 */
package app.tradingaccount

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.landarix.nagapay.presentation.entity.TradingAccount
import java.io.Serializable

data class TradingAccountFragmentArgs(
    val tradingAccount: TradingAccount,
    val isTransferAvailable: Boolean
) :

    NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TradingAccountFragmentArgs {
            // The bundle's class loader is set to this class's loader so the stored account object
            // can be unparceled.
            bundle.setClassLoader(TradingAccountFragmentArgs::class.java.classLoader)
            val __tradingAccount: TradingAccount?
            if (bundle.containsKey("tradingAccount")) {
                if (Parcelable::class.java.isAssignableFrom(TradingAccount::class.java) ||
                    Serializable::class.java.isAssignableFrom(TradingAccount::class.java)
                ) {
                    // A value of another type fails the cast with ClassCastException.
                    __tradingAccount = bundle["tradingAccount"] as TradingAccount?
                } else {
                    throw
                    UnsupportedOperationException(TradingAccount::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"tradingAccount\" is missing and does not have an android:defaultValue")
            }
            // A key stored with a null value still reaches this check.
            if (__tradingAccount == null) {
                throw
                java.lang.IllegalArgumentException("Argument \"tradingAccount\" is marked as non-null but was passed a null value.")
            }
            val __isTransferAvailable: Boolean
            if (bundle.containsKey("isTransferAvailable")) {
                // getBoolean is only reached when the key exists, so its default of false never
                // stands in for a missing flag.
                __isTransferAvailable = bundle.getBoolean("isTransferAvailable")
            } else {
                throw
                java.lang.IllegalArgumentException("Required argument \"isTransferAvailable\" is missing and does not have an android:defaultValue")
            }
            return TradingAccountFragmentArgs(__tradingAccount, __isTransferAvailable)
        }
    }
}
