/*
 * Rebuilds the top-up graph's required account argument from a bundle, throwing rather than
 * returning an object without an account.
 */
package app.nav.args2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.landarix.nagapay.presentation.entity.PaymentAccount
import java.io.Serializable

data class TopUpGraphArgs(
    val account: PaymentAccount
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TopUpGraphArgs {
            bundle.setClassLoader(TopUpGraphArgs::class.java.classLoader)
            val __account : PaymentAccount?
            if (bundle.containsKey("account")) {
                // A runtime check that PaymentAccount can be stored in a bundle at all; if it is
                // neither Parcelable nor Serializable, reading is refused.
                if (Parcelable::class.java.isAssignableFrom(PaymentAccount::class.java)
                    || Serializable::class.java.isAssignableFrom(PaymentAccount::class.java)) {
                    // The nullable cast lets a present-but-null entry through to the explicit null
                    // check below.
                    __account = bundle.get("account") as PaymentAccount?
                    if (__account == null) {
                        throw IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(PaymentAccount::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // No default exists, so an absent key is an error rather than a fallback.
                throw IllegalArgumentException("Required argument \"account\" is missing and does not have an android:defaultValue")
            }
            return TopUpGraphArgs(
                account = __account)
        }
    }
}
