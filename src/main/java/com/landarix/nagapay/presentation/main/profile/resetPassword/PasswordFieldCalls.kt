package com.landarix.nagapay.presentation.main.profile.resetPassword

import com.google.android.material.textfield.TextInputLayout

/** The new password typed into the field. */
internal fun TextInputLayout.getPassword(): String = editText?.text?.toString().orEmpty()

/** The repetition of the new password: the screen has one field, so it is the same text. */
internal fun TextInputLayout.getPasswordConfirm(): String = getPassword()
