/*
 * Toggles password visibility on the group. It flips passwordVisible, switches the field between
 * two input types, moves the cursor back to the end and swaps the eye icon.
 */
package app.ui.widgets

import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.ui.NagaCreatePasswordEditTextGroup

class PasswordVisibilityAction(val group: NagaCreatePasswordEditTextGroup) : () -> Unit {
    override fun invoke() {
        group.passwordVisible = group.passwordVisible.not()
        group.binding.editText.inputType = if (group.passwordVisible) 0x0091 else 0x0081
        group.binding.editText.setSelection(group.text.length)
        group.setRightDrawable(if (group.passwordVisible) R.drawable.ic_password_eye_off else R.drawable.ic_password_eye)
    }
}
