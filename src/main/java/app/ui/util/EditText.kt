/*
 * Kotlin extensions for appending input filters, listening to text changes, reading text, handling
 * the Done key and focusing an EditText.
 */
package app.ui.util

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import java.util.Arrays

fun EditText.addFilter(filter: InputFilter) {
    // Copies the existing filters into an array one slot longer and puts the new filter in the
    // last slot, so earlier filters keep their order; e.g. two filters become three, with the new
    // one at index 2.
    filters = Arrays.copyOf(filters, filters.size + 1)
        .apply { set(lastIndex, filter) }
}

fun EditText.addTextWatcher(onChanged: (String) -> Unit) = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable?) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onChanged(s.toString())
    }
}.also { addTextChangedListener(it) }

val EditText.textString: String
    get() = text.toString()

fun EditText.setOnDoneAction(onDone: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                onDone()
                // Returning true consumes the Done action; other actions fall through to default
                // handling.
                true
            }
            else -> false
        }
    }
}

fun EditText.focusAndMoveCursorToEnd() {
    requestFocus()
    setSelection(textString.length)
}

fun EditText.setTextValue(value: String) {
    setText(value)
}
