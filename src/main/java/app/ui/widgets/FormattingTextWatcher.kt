/*
 * Rewrites a focused EditText after every edit. The text is stripped of non-alphanumerics,
 * regrouped by chunkedJoin with decimalDigits and formatPattern, and written back, and the cursor
 * is placed at the end.
 */
package app.ui.widgets

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.ui.util.chunkedJoin
import app.ui.util.stripNonAlphanumeric
import java.lang.ref.WeakReference

/**
 * Reformats the text of the field after every change while the field has focus.
 */
class FormattingTextWatcher(
    text: EditText,
    private val decimalDigits: Int,
    private val formatPattern: String
) : TextWatcher {

    /**
     * The reference is weak, so the watcher does not keep the field alive; each access tolerates a
     * cleared reference.
     */
    private val editRef = WeakReference(text)
    override fun afterTextChanged(s: Editable?) {
        if (editRef.get()?.hasFocus() == false) return

        val oString = s.toString()
        // Detached while rewriting so that clear and append do not re-enter this method; it is
        // reattached at the end.
        editRef.get()?.removeTextChangedListener(this)

        val ns = oString.stripNonAlphanumeric().chunkedJoin(decimalDigits, formatPattern)

        editRef.get()?.text?.clear()
        editRef.get()?.text?.append(ns)
        editRef.get()?.setSelection("${editRef.get()?.editableText}".length)
        editRef.get()?.addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
