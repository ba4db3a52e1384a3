/*
 * Rebuilds the enter-email screen's navigation arguments from a Bundle. The email falls back to an
 * empty string when the argument is absent, and a present but null value is rejected with
 * IllegalArgumentException.
 */
package app.auth.enterEmail

import android.os.Bundle
import androidx.navigation.NavArgs
import app.nav.args2.BundleArgs

data class EnterEmailFragmentArgs( val email: String = "") : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EnterEmailFragmentArgs {
            var emaii: String
            val payloads = BundleArgs.containsArg(bundle, "bundle", EnterEmailFragmentArgs::class.java, "email")
            if (payloads) {
                emaii = bundle.getString("email")
                    ?: throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
            } else {
                // An absent argument gets the same empty default as the constructor parameter.
                emaii = "";
            }
            return EnterEmailFragmentArgs(emaii)
        }
    }
}
