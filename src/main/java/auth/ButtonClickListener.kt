package auth

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import androidx.navigation.ActionOnlyNavDirections
import app.auth.navigation.NavigateToResetPin
import app.auth.navigation.recoverPassword
import app.ui.util.getTextString
import app.ui.util.navigateSafely
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.auth.enterPassword.EnterPasswordFragment

/**
 * The enter-password screen's buttons: 0 log in, 1 forgot password (sends the recovery e-mail),
 * 2 show or hide the password, 3 forgot PIN (log in with the password, then set a new PIN),
 * 4 log out (forget the saved user and ask for the e-mail again).
 */
class ButtonClickListener(
    private val fragment: EnterPasswordFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val viewModel = fragment.createViewModel()
        when (mode) {
            0 -> viewModel.login(fragment.binding.password.getTextString(), null)
            1 -> viewModel.recoverPassword()
            2 -> {
                val password = fragment.binding.password as EditText
                view.isSelected = !view.isSelected
                password.transformationMethod =
                    if (view.isSelected) null else PasswordTransformationMethod.getInstance()
                password.setSelection(password.text.length)
            }
            3 -> {
                val args = viewModel.getArgs()
                fragment.navigateSafely(
                    NavigateToResetPin(args.emailOrUserName, args.isForceLogin, true, args.isCheckBiometric)
                )
            }
            else -> {
                viewModel.tokenManager.clear()
                viewModel.preferenceManager.clear()
                fragment.navigateSafely(ActionOnlyNavDirections(R.id.navigate_to_enter_email))
            }
        }
    }
}
