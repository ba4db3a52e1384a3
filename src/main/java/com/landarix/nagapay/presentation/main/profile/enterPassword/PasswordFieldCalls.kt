package com.landarix.nagapay.presentation.main.profile.enterPassword

import com.google.android.material.textfield.TextInputLayout
import com.landarix.nagapay.data.net.RetrofitException

/** The password typed into the field. */
internal val TextInputLayout.text: String
    get() = editText?.text?.toString().orEmpty()

/** The HTTP status of a failed request (-1 when the failure carries none). */
internal val Throwable.statusCode: Int
    get() = (this as? RetrofitException)?.statusCode ?: -1
