/*
 * Rebuilds the buy/sell screen's four arguments from a navigation Bundle, the reverse of
 * NavigateToAssetBuySell.getArguments, which writes the same keys. fromBundle reads "symbol",
 * "type", "account" and "symbolData" in that order and stops at the first one that is missing,
 * null, or of a class that is neither Parcelable nor Serializable. Because every check throws, a
 * partly filled Bundle never yields an instance. The four values then go straight to the
 * constructor.
 */
package app.invest.assetbuysell

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.landarix.nagapay.presentation.entity.AssetOperationType
import com.landarix.nagapay.presentation.entity.Symbol
import com.landarix.nagapay.presentation.entity.SymbolData
import com.landarix.nagapay.presentation.entity.TradingAccount
import java.io.Serializable

/**
 * All four properties are non-null and have no defaults, so an instance always holds a complete
 * set of screen inputs.
 */
data class AssetBuySellFragmentArgs(
  val symbol: Symbol,
  val type: AssetOperationType,
  val account: TradingAccount,
  val symbolData: SymbolData
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AssetBuySellFragmentArgs {
      // Sets the Bundle's class loader before any read, so the app's own Parcelable classes can be
      // unparceled; without it, reading them can fail with a class-not-found error.
      bundle.setClassLoader(AssetBuySellFragmentArgs::class.java.classLoader)
      val __symbol : Symbol?
      if (bundle.containsKey("symbol")) {
        // The check looks at the declared class, not the stored value, so it has the same outcome
        // on every call. The value is then cast, and a stored object of another class makes that
        // cast throw ClassCastException.
        if (Parcelable::class.java.isAssignableFrom(Symbol::class.java) ||
            Serializable::class.java.isAssignableFrom(Symbol::class.java)) {
          __symbol = bundle.get("symbol") as Symbol?
        } else {
          throw UnsupportedOperationException(Symbol::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected with its own message, apart from the
        // missing-key case below.
        if (__symbol == null) {
          throw IllegalArgumentException("Argument \"symbol\" is marked as non-null but was passed a null value.")
        }
      } else {
        // There is no fallback value, so an absent key always ends the read.
        throw IllegalArgumentException("Required argument \"symbol\" is missing and does not have an android:defaultValue")
      }
      // The same steps (present, storable class, non-null) repeat for "type", "account" and
      // "symbolData".
      val __type : AssetOperationType?
      if (bundle.containsKey("type")) {
        if (Parcelable::class.java.isAssignableFrom(AssetOperationType::class.java) ||
            Serializable::class.java.isAssignableFrom(AssetOperationType::class.java)) {
          __type = bundle.get("type") as AssetOperationType?
        } else {
          throw UnsupportedOperationException(AssetOperationType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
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
      val __symbolData : SymbolData?
      if (bundle.containsKey("symbolData")) {
        if (Parcelable::class.java.isAssignableFrom(SymbolData::class.java) ||
            Serializable::class.java.isAssignableFrom(SymbolData::class.java)) {
          __symbolData = bundle.get("symbolData") as SymbolData?
        } else {
          throw UnsupportedOperationException(SymbolData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__symbolData == null) {
          throw IllegalArgumentException("Argument \"symbolData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"symbolData\" is missing and does not have an android:defaultValue")
      }
      // The order must match the constructor: symbol, type, account, symbolData.
      return AssetBuySellFragmentArgs(__symbol, __type, __account, __symbolData)
    }
  }
}
