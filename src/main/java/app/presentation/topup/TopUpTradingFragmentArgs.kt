/*
 * Reads the top-up trading screen's one required argument, a TradingAccount under "account", from
 * a navigation bundle. fromBundle either returns the args or throws. It throws
 * IllegalArgumentException when the key is missing or its value is null, and
 * UnsupportedOperationException when TradingAccount is neither Parcelable nor Serializable.
 */
package app.presentation.topup

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.nav.args2.BundleArgs
import com.landarix.nagapay.presentation.entity.TradingAccount
import java.io.Serializable

data class TopUpTradingFragmentArgs(val account: TradingAccount) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TopUpTradingFragmentArgs {
            if (BundleArgs.containsArgument(bundle, "bundle", TopUpTradingFragmentArgs::class.java, "account")) {
                if (Parcelable::class.java.isAssignableFrom(TradingAccount::class.java)
                    || Serializable::class.java.isAssignableFrom(TradingAccount::class.java)
                ) {
                    // The nullable cast lets a stored null reach the elvis and its message. A
                    // non-null value of another class fails the cast with ClassCastException
                    // instead.
                    return TopUpTradingFragmentArgs(bundle["account"] as TradingAccount? ?: throw IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value."))
                } else {
                    throw UnsupportedOperationException(TradingAccount::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"account\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
