/*
 * Carries a CryptoWallet argument for a navigation destination and rebuilds it from a Bundle.
 * fromBundle checks in order that the key exists, that CryptoWallet implements Parcelable or
 * Serializable, and that the stored value is not null, throwing on the first failed check.
 * Equality and hashing rest only on the wallet.
 */
package navigation.crypto

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.landarix.nagapay.presentation.entity.CryptoWallet
import java.io.Serializable

class ReceiveCryptoDialogArgs(val cryptoWallet: CryptoWallet): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReceiveCryptoDialogArgs {
            // The bundle gets this class's loader so a stored wallet object can be unmarshalled
            // when it is read.
            bundle.classLoader = ReceiveCryptoDialogArgs::class.java.getClassLoader()
            if (!bundle.containsKey("cryptoWallet")) {
                throw IllegalArgumentException("Required argument \"cryptoWallet\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(CryptoWallet::class.java) && !Serializable::class.java.isAssignableFrom(CryptoWallet::class.java)) {
                throw UnsupportedOperationException("${CryptoWallet::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // The cast to a nullable type lets a stored null reach the check below; a value of
                // another type throws ClassCastException here.
                val cryptoWallet = bundle["cryptoWallet"] as CryptoWallet?
                if (cryptoWallet == null ) {
                    throw IllegalArgumentException("Argument \"cryptoWallet\" is marked as non-null but was passed a null value.")
                } else {
                    return ReceiveCryptoDialogArgs(cryptoWallet)
                }
            }
        }
    }


    override fun hashCode(): Int {
        return cryptoWallet.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ReceiveCryptoDialogArgs) {
            return false
        }
        if (this.cryptoWallet != other.cryptoWallet) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return "ReceiveCryptoDialogArgs(cryptoWallet=$cryptoWallet)"
    }
}
