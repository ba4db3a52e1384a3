package app.auth.enterEmail

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import app.ui.util.getTextString
import app.ui.util.navigateSafely
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.auth.enterEmail.EnterEmailFragment

/**
 * The enter-email screen's buttons: 0 looks the typed e-mail or user name up (the result goes to
 * the view model's userState), 1 opens the registration chat.
 */
class EnterEmailClickListener(
    private val fragment: EnterEmailFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val viewModel = fragment.viewModel
                val email = fragment.binding.email.getTextString().trim()
                viewModel.execute(viewModel.userState) { viewModel.checkUser(email) }
            }
            else -> fragment.navigateSafely(ActionOnlyNavDirections(R.id.navigate_to_registration))
        }
    }
}
