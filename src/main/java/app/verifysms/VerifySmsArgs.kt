package app.verifysms

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the SMS code screen: isDeviceUnauthorized when it is the auth flow's first screen
 * (a signed-in session on a device the server does not trust yet).
 */
data class VerifySmsArgs(val isDeviceUnauthorized: Boolean = false) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifySmsArgs {
            bundle.classLoader = VerifySmsArgs::class.java.classLoader
            return VerifySmsArgs(bundle.getBoolean("isDeviceUnauthorized", false))
        }
    }
}
