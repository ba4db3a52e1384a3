/*
 * Carries the two navigation arguments of the crypto exchange screen, a CryptoCurrency and an
 * exchangeToFiat flag, to and from an Android Bundle. toBundle writes them under the keys
 * "currency" and "exchangeToFiat", and fromBundle reads the same keys back, so the keys in both
 * methods must stay in step. Equality, hashing and text form are written out by hand over both
 * fields.
 */
package app.navigation.exchange

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.landarix.nagapay.presentation.entity.CryptoCurrency
import java.io.Serializable
import app.nav.args2.BundleArgs
import kotlin.jvm.JvmStatic

data class ExchangeCryptoFragmentArgs(
    val currency: CryptoCurrency,
    val exchangeToFiat: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the declared class CryptoCurrency, not on the instance, so every call
        // takes the same branch, and Parcelable is tried before Serializable.
        if (Parcelable::class.java.isAssignableFrom(CryptoCurrency::class.java)) {
            result.putParcelable("currency", currency as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CryptoCurrency::class.java)) {
            result.putSerializable("currency", currency as Serializable)
        } else {
            throw UnsupportedOperationException(
                CryptoCurrency::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        result.putBoolean("exchangeToFiat", this.exchangeToFiat)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other !is ExchangeCryptoFragmentArgs) {
            return false
        }
        if (this.currency != other.currency) {
            return false
        }
        return if (this.exchangeToFiat != other.exchangeToFiat) {
            false
        } else true
    }

    override fun hashCode(): Int {
        // Combines both fields: a currency hash of 10 with exchangeToFiat true gives 31 * 10 + 1 =
        // 311, and 310 when it is false.
        return (31 * this.currency.hashCode()) + if (this.exchangeToFiat) 1 else 0
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("ExchangeCryptoFragmentArgs(").append("currency=").append(this.currency).append(", ").append("exchangeToFiat=").append(this.exchangeToFiat).append(")")
        return sb.toString()
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExchangeCryptoFragmentArgs {
            val exchangeToFiat: Boolean
            // Checks that the bundle holds the required "currency" argument
            if (!BundleArgs.hasArgument(bundle, "bundle", ExchangeCryptoFragmentArgs::class.java, "currency")) {
                throw IllegalArgumentException("Required argument \"currency\" is missing and does not have an android:defaultValue")
            } else if (Parcelable::class.java.isAssignableFrom(CryptoCurrency::class.java) || Serializable::class.java.isAssignableFrom(
                    CryptoCurrency::class.java
                )
            ) {
                // A null stored under "currency" throws here, and a value of another type fails
                // the cast with ClassCastException.
                val cryptoCurrency = bundle.get("currency") as CryptoCurrency?
                    ?: throw IllegalArgumentException("Argument \"currency\" is marked as non-null but was passed a null value.")
                // The key check is needed because Bundle.getBoolean returns false for a missing
                // key, which would otherwise pass as a valid argument.
                if (!bundle.containsKey("exchangeToFiat")) {
                    throw IllegalArgumentException("Required argument \"exchangeToFiat\" is missing and does not have an android:defaultValue")
                }
                exchangeToFiat = bundle.getBoolean("exchangeToFiat")
                return ExchangeCryptoFragmentArgs(cryptoCurrency, exchangeToFiat)
            } else {
                throw UnsupportedOperationException(
                    CryptoCurrency::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }
    }
}
