package app.resetpassword

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the new-password screen: the current password the previous screen confirmed,
 * under "password" (as app.passwordflow.NavigateToResetPassword puts it).
 */
data class ResetPasswordFragmentArgs(val currentPassword: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResetPasswordFragmentArgs {
            bundle.classLoader = ResetPasswordFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("password")) {
                throw IllegalArgumentException("Required argument \"password\" is missing and does not have an android:defaultValue")
            }
            val password = bundle.getString("password")
                ?: throw IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value.")
            return ResetPasswordFragmentArgs(password)
        }
    }
}
