package app.ui.widgets

import android.text.InputFilter
import android.text.Spanned

class AlphanumericInputFilter(
    private val allowSpecial: Boolean
) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        spanned: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {

        // An empty source is a deletion and is let through.
        if (source == "") {
            // for backspace
            return source
        }
        // Unless special characters are allowed, the whole inserted chunk must match; a paste with one symbol is dropped entirely.
        if (allowSpecial || source.toString().matches("[a-zA-Z0-9]+".toRegex())) {
            return source
        }
        return ""
    }
}
