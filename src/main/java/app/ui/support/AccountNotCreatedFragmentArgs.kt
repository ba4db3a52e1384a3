/*
 * Reads the optional failure reason for the account-not-created screen from a Bundle and fails if
 * BundleArgs.hasArgument reports no "reason" entry.
 */
package app.ui.support

import android.os.Bundle
import androidx.navigation.NavArgs
import app.nav.args2.BundleArgs

data class AccountNotCreatedFragmentArgs(
    val reason: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountNotCreatedFragmentArgs {
            if (!BundleArgs.hasArgument(bundle, "bundle", AccountNotCreatedFragmentArgs::class.java, "reason")) {
                throw IllegalArgumentException("Required argument \"reason\" is missing and does not have an android:defaultValue")
            }
            // The value may be null: Bundle.getString returns null for a stored null or a
            // non-string value, and this is accepted without error.
            val reason = bundle.getString("reason")
            
            return AccountNotCreatedFragmentArgs(reason)
        }
    }
}
