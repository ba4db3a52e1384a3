/*
 * Rebuilds the asset-details screen's two required arguments, a symbol and a trading account, from
 * a Bundle. fromBundle reads the keys in order, symbol then account. For each key it checks at
 * runtime that the class can live in a Bundle, then casts the stored value. It throws if a key is
 * absent or holds null, so a returned instance always carries two non-null values.
 */
package assetdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.landarix.nagapay.presentation.entity.Symbol
import com.landarix.nagapay.presentation.entity.TradingAccount
import java.io.Serializable

data class AssetDetailsFragmentArgs(
        val symbol: Symbol,
        val account: TradingAccount
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AssetDetailsFragmentArgs {
            // The class loader is set before any read so that Parcelable values of app classes can
            // be unmarshalled from the bundle.
            bundle.setClassLoader(AssetDetailsFragmentArgs::class.java.classLoader)
            val __symbol : Symbol?
            if (bundle.containsKey("symbol")) {
                // If the type is neither Parcelable nor Serializable, the read fails with
                // UnsupportedOperationException instead of attempting a cast that cannot work.
                if (Parcelable::class.java.isAssignableFrom(Symbol::class.java) ||
                        Serializable::class.java.isAssignableFrom(Symbol::class.java)) {
                    __symbol = bundle.get("symbol") as Symbol?
                } else {
                    throw UnsupportedOperationException(Symbol::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null is rejected with a different message
                // than a missing key, so the two failures can be told apart.
                if (__symbol == null) {
                    throw IllegalArgumentException("Argument \"symbol\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"symbol\" is missing and does not have an android:defaultValue")
            }
            // Account is read only after symbol has succeeded, so a bundle lacking both keys
            // reports only the missing symbol.
            val __account : TradingAccount?
            if (bundle.containsKey("account")) {
                if (Parcelable::class.java.isAssignableFrom(TradingAccount::class.java) ||
                        Serializable::class.java.isAssignableFrom(TradingAccount::class.java)) {
                    __account = bundle.get("account") as TradingAccount?
                } else {
                    throw UnsupportedOperationException(TradingAccount::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__account == null) {
                    throw IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"account\" is missing and does not have an android:defaultValue")
            }
            return AssetDetailsFragmentArgs(__symbol, __account)
        }
    }
}
