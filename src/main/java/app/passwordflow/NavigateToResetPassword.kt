/*
 * Navigation directions for the reset-password action, passing the given password to the
 * destination under the "password" bundle key.
 */
package app.passwordflow

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landarix.nagapay.R

data class NavigateToResetPassword(
    val password: String
): NavDirections {

    override fun getArguments(): Bundle {
        return Bundle().apply {
            putString("password", password)
        }
    }

    override fun getActionId(): Int = R.id.navigate_to_reset_password
}
