/*
 * Reads the web cashier screen's required url argument from a navigation bundle.
 */
package args

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the broker's web cashier screen: the auto-login URL, under "url". */
data class WebTopupArgs(val url: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebTopupArgs {
            bundle.classLoader = WebTopupArgs::class.java.classLoader
            // A missing key and a null value both throw IllegalArgumentException, so the returned
            // url is never null.
            if (!bundle.containsKey("url")) {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            // getString also returns null when the key holds a value that is not a string.
            val url = bundle.getString("url")
                ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
            return WebTopupArgs(url)
        }
    }
}
