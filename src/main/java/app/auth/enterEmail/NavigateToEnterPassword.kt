/*
 * Navigation action to the enter-password destination. It packs the e-mail or user name and three
 * boolean flags into a Bundle under fixed keys, which the receiving screen must read with the same
 * names.
 */
package app.auth.enterEmail

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landarix.nagapay.R

data class NavigateToEnterPassword(
    val emailOrUserName: String,
    val isForceLogin: Boolean,
    val isResetPin:Boolean,
    val isCheckBiometric:Boolean
) : NavDirections {
    override fun getArguments() = Bundle().apply {
        putString("emailOrUserName", emailOrUserName)
        putBoolean("isForceLogin", isForceLogin)
        putBoolean("isResetPin", isResetPin)
        putBoolean("isCheckBiometric", isCheckBiometric)
    }

    override fun getActionId() = R.id.navigate_to_enter_password
}
