/*
 * Reads the required cryptoWallet argument back out of a navigation Bundle and rejects a missing,
 * unsupported or null value.
 */
package app.valrador

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.nav.args2.BundleArgs
import com.landarix.nagapay.presentation.entity.CryptoWallet
import java.io.Serializable

data class CryptoWalletFragmentArgs constructor(
    @JvmField
    val cryptoWallet: CryptoWallet
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CryptoWalletFragmentArgs {
            // Checks run in order: a failed BundleArgs.has check gives IllegalArgumentException, a
            // CryptoWallet class that is neither Parcelable nor Serializable gives
            // UnsupportedOperationException, and a stored null gives IllegalArgumentException.
            if (!BundleArgs.has(bundle, "bundle", CryptoWalletFragmentArgs::class.java, "cryptoWallet")) {
                throw IllegalArgumentException("Required argument \"cryptoWallet\" is missing and does not have an android:defaultValue")
            }
            val cryptoWallet: CryptoWallet?
            if (Parcelable::class.java.isAssignableFrom(CryptoWallet::class.java) || Serializable::class.java.isAssignableFrom(
                    CryptoWallet::class.java
                )
            ) {
                // A stored value of another type fails this cast with ClassCastException.
                cryptoWallet = bundle["cryptoWallet"] as CryptoWallet?
            } else {
                throw UnsupportedOperationException(CryptoWallet::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (cryptoWallet == null) {
                throw IllegalArgumentException("Argument \"cryptoWallet\" is marked as non-null but was passed a null value.")
            }
            return CryptoWalletFragmentArgs(cryptoWallet)
        }
    }
}
