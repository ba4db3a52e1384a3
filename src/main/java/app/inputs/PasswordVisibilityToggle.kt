/*
 * Switches the input between visible and masked password text. It reuses the view's
 * suggestionsShown flag as the visibility state and swaps the eye icon to match.
 */
package app.inputs

import android.text.InputType
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.ui.chatInput.ChatInputView

class PasswordVisibilityToggle(
    private val view: ChatInputView
) : () -> Unit {

    override fun invoke() {
        // The flag is flipped first, so true afterwards means the password is now shown with the
        // open-eye icon.
        view.suggestionsShown = !view.suggestionsShown
        if (view.suggestionsShown) {
            view.binding.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            view.binding.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        // Keeps the cursor after the last character once the input type has been replaced.
        view.binding.editText.setSelection(view.text.length)
        view.applyRightDrawable(
            if (view.suggestionsShown) R.drawable.ic_password_eye else R.drawable.ic_password_eye_off
        )
    }
}
