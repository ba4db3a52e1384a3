/*
 * Reads the current-password screen's argument back out of a navigation Bundle. fromBundle first
 * checks that the "type" key exists, then that its value is a non-null EnterPasswordType, and
 * throws IllegalArgumentException in either failing case.
 */
package passwordflow

import android.os.Bundle
import androidx.navigation.NavArgs
import com.landarix.nagapay.presentation.main.profile.enterPassword.EnterPasswordType

/**
 * Arguments of the profile's current-password screen: what the confirmed password is for, under
 * "type" (as app.navigation3.NavigateToResetPassword puts it).
 */
data class EnterPasswordArgs(val type: EnterPasswordType) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EnterPasswordArgs {
            // Set before any read, so that the enum value stored in the bundle resolves against
            // this app's classes.
            bundle.classLoader = EnterPasswordArgs::class.java.classLoader
            if (!bundle.containsKey("type")) {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            // The untyped get is deprecated. The cast to a nullable type lets a key that is
            // present with a null value reach the explicit error below.
            @Suppress("DEPRECATION")
            val type = bundle.get("type") as EnterPasswordType?
                ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
            return EnterPasswordArgs(type)
        }
    }
}
