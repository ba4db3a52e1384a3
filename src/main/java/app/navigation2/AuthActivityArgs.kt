/*
 * Moves four boolean flags for the auth screen between a navigation argument object and a Bundle.
 * Each flag is stored under its own name as the key, and on reading any flag that is absent falls
 * back to false.
 */
package app.navigation2

import android.os.Bundle
import androidx.navigation.NavArgs
import app.nav.args2.BundleArgs

data class AuthActivityArgs(
    val isForceLogin: Boolean = false,
    val isDeviceUnauthorized: Boolean = false,
    val isLogout: Boolean = false,
    val isCheckBiometric: Boolean = false,
) : NavArgs {
    /**
     * The keys written here are the same ones fromBundle reads, so converting to a Bundle and back
     * gives the same four values.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putBoolean("isForceLogin", this@AuthActivityArgs.isForceLogin)
        putBoolean("isDeviceUnauthorized", this@AuthActivityArgs.isDeviceUnauthorized)
        putBoolean("isLogout", this@AuthActivityArgs.isLogout)
        putBoolean("isCheckBiometric", this@AuthActivityArgs.isCheckBiometric)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthActivityArgs = AuthActivityArgs(
            isForceLogin = if (BundleArgs.hasArg(bundle, "bundle", AuthActivityArgs::class.java, "isForceLogin")) {
                bundle.getBoolean("isForceLogin")
            } else {
                // When BundleArgs.hasArg returns false for isForceLogin, the flag falls back to
                // false, which is the same default the constructor uses.
                false
            },
            isDeviceUnauthorized = if (bundle.containsKey("isDeviceUnauthorized")) bundle.getBoolean("isDeviceUnauthorized") else false,
            isLogout = if (bundle.containsKey("isLogout")) bundle.getBoolean("isLogout") else false,
            isCheckBiometric = if (bundle.containsKey("isCheckBiometric")) bundle.getBoolean("isCheckBiometric") else false,
        )
    }
}
