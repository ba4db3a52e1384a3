package recovery

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the password recovery sheet: the e-mail or user name the recovery mail went to.
 */
data class PasswordRecoveryDialogArgs(val email: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PasswordRecoveryDialogArgs {
            bundle.classLoader = PasswordRecoveryDialogArgs::class.java.classLoader
            val email = bundle.getString("email")
                ?: throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            return PasswordRecoveryDialogArgs(email)
        }
    }
}
