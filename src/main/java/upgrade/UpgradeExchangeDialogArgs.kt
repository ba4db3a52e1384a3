/*
 * Rebuilds the required CryptoCurrency argument of a dialog from a Bundle. It checks three things
 * in order: a missing key, a type that cannot be stored in a bundle, and a null value. Each
 * failure throws, so callers always get a non-null CryptoCurrency.
 */
package upgrade

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.nav.args2.BundleArgs
import com.landarix.nagapay.presentation.entity.CryptoCurrency
import java.io.Serializable

data class UpgradeExchangeDialogArgs(
  val cryptoCurrency: CryptoCurrency
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): UpgradeExchangeDialogArgs {
      // Presence is checked first, so a missing key gives IllegalArgumentException even if the
      // type is also unsupported.
      if (!BundleArgs.containsArgument(bundle, "bundle", UpgradeExchangeDialogArgs::class.java,
              "cryptoCurrency")) {
        throw IllegalArgumentException("Required argument \"cryptoCurrency\" is missing and does not have an android:defaultValue")
      }
      // This type check runs before the value is read, and throws UnsupportedOperationException.
      if (!Parcelable::class.java.isAssignableFrom(CryptoCurrency::class.java) && !Serializable::class.java.isAssignableFrom(CryptoCurrency::class.java)) {
        throw UnsupportedOperationException(CryptoCurrency::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A key that maps to null passes the presence check but is rejected here.
      val cryptoCurrency = bundle.get("cryptoCurrency") as CryptoCurrency?
          ?: throw IllegalArgumentException("Argument \"cryptoCurrency\" is marked as non-null but was passed a null value.")
      return UpgradeExchangeDialogArgs(cryptoCurrency)
    }
  }
}
