/*
 * An edit text group for entering a new password: it starts masked, with an eye icon whose clicks
 * are handled by PasswordVisibilityAction.
 */
package com.landarix.nagapay.presentation.ui

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import app.ui.widgets.PasswordVisibilityAction
import com.landarix.nagapay.R

@SuppressLint("ClickableViewAccessibility")
class NagaCreatePasswordEditTextGroup(context: Context, attrs: AttributeSet?) : NagaEditTextGroup(context, attrs, 0) {

    var inEyeMode = false
    var passwordVisible = false

    init {
        // inEyeMode is still false at this point, so this setup runs on every construction.
        if (!inEyeMode) {
            inEyeMode = true
            passwordVisible = false
            setRightDrawable(R.drawable.ic_password_eye)
            binding.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            // Keeps the cursor after any existing text once the input type has changed.
            binding.editText.setSelection(text.length)
            setOnRightDrawableClickListener(PasswordVisibilityAction(this))
        }
    }
}
