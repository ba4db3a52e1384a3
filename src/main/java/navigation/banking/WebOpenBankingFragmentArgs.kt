/*
 * Holds the single redirect URL argument for a navigation destination, rebuilt from a Bundle by
 * fromBundle, which throws IllegalArgumentException when the key is absent or holds null. Equality
 * and hashing depend only on redirectUrl, so two instances with the same URL compare equal.
 */
package navigation.banking

import android.os.Bundle
import androidx.navigation.NavArgs

class WebOpenBankingFragmentArgs(val redirectUrl: String): NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebOpenBankingFragmentArgs {
            bundle.classLoader = WebOpenBankingFragmentArgs::class.java.getClassLoader()
            val redirectUrl: String?
            if (bundle.containsKey("redirectUrl")) {
                redirectUrl = bundle.getString("redirectUrl")
                if (redirectUrl == null) {
                    throw IllegalArgumentException("Argument \"redirectUrl\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"redirectUrl\" is missing and does not have an android:defaultValue")
            }
            return WebOpenBankingFragmentArgs(redirectUrl)
        }
    }

    override fun hashCode(): Int {
        return redirectUrl.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        // Identical references skip both checks and fall through to true; otherwise the type and
        // the URL must both match.
        if (this !== other) {
            if (other !is WebOpenBankingFragmentArgs) {
                return false
            }

            if (this.redirectUrl != other.redirectUrl) {
                return false
            }
        }

        return true
    }

    override fun toString(): String {
        return "WebOpenBankingFragmentArgs(redirectUrl=$redirectUrl)"
    }
}
