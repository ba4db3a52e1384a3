package app.pay.withdrawcrypto

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.landarix.nagapay.presentation.entity.CryptoCurrency
import java.io.Serializable

/**
 * Arguments for [WithdrawCryptoFragment].
 *
 * @param currency The cryptocurrency to withdraw.
 */
data class WithdrawCryptoFragmentArgs(
    /** The cryptocurrency to withdraw. */
    val currency: CryptoCurrency
): NavArgs {
    companion object {
        /**
         * Deserializes [WithdrawCryptoFragmentArgs] from the given [bundle].
         *
         * @throws IllegalArgumentException If the required argument is missing or null.
         * @throws UnsupportedOperationException If [CryptoCurrency] is neither Parcelable nor Serializable.
         *
         * @see Bundle
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): WithdrawCryptoFragmentArgs {
            // Set before any read so app classes stored as Parcelable or Serializable can be
            // unmarshalled.
            bundle.setClassLoader(WithdrawCryptoFragmentArgs::class.java.classLoader)
            // The key check is separate from the null check. A key mapped to null passes here and
            // fails below.
            if (!bundle.containsKey("currency")) {
                throw IllegalArgumentException("Required argument \"currency\" is missing and does not have an android:defaultValue")
            }
            // The type check runs before the read. An unsupported type then fails with this
            // message rather than a cast error.
            if (!Parcelable::class.java.isAssignableFrom(CryptoCurrency::class.java)
                && !Serializable::class.java.isAssignableFrom(CryptoCurrency::class.java)) {
                throw UnsupportedOperationException(CryptoCurrency::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            val currency = bundle.get("currency") as CryptoCurrency?
                ?: throw IllegalArgumentException("Argument \"currency\" is marked as non-null but was passed a null value.")
            return WithdrawCryptoFragmentArgs(currency)
        }
    }
}
