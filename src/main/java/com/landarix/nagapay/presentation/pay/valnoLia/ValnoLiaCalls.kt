package com.landarix.nagapay.presentation.pay.valnoLia

import android.text.TextWatcher
import android.widget.EditText
import app.ui.util.addTextWatcher as watchText

/** addTextWatcher in the static form ValnoLiaFragment calls it (the field first). */
internal fun addTextWatcher(editText: EditText, onChanged: (String) -> Unit): TextWatcher =
    editText.watchText(onChanged)
