/*
 * Holds the single required PaymentSecure navigation argument and rebuilds it from a Bundle.
 * PaymentSecureViewModel reads it lazily through NavArgsLazy to get the card id and the
 * transaction id. fromBundle either returns a complete instance or throws.
 */
package home.secure.listeners

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.nav.args2.BundleArgs
import com.landarix.nagapay.presentation.entity.PaymentSecure
import java.io.Serializable

data class PaymentSecureFragmentArgs(
  val paymentSecure: PaymentSecure
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PaymentSecureFragmentArgs {
      // A bundle without the key fails here, before any type check or read.
      if (!BundleArgs.containsArgument(bundle, "bundle", PaymentSecureFragmentArgs::class.java,
              "paymentSecure")) {
        throw IllegalArgumentException("Required argument \"paymentSecure\" is missing and does not have an android:defaultValue")
      }
      // A PaymentSecure type that is neither Parcelable nor Serializable is rejected even when the
      // key is present.
      if (!Parcelable::class.java.isAssignableFrom(PaymentSecure::class.java) &&
          !Serializable::class.java.isAssignableFrom(PaymentSecure::class.java)) {
        throw UnsupportedOperationException(PaymentSecure::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A key that is present but holds null still throws, because the argument is non-null.
      val paymentSecure = bundle.get("paymentSecure") as PaymentSecure?
          ?:
          throw IllegalArgumentException("Argument \"paymentSecure\" is marked as non-null but was passed a null value.")
      return PaymentSecureFragmentArgs(paymentSecure)
    }
  }
}
