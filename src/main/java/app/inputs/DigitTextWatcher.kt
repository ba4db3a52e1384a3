package app.inputs

import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText

/**
 * Keeps a code digit field to digits: anything else typed or pasted into [field] is dropped.
 */
class DigitTextWatcher(private val field: EditText, private val pinState: PinInputView) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val typed = source.subSequence(start, end)
        return if (typed.all { it.isDigit() }) null else typed.filter { it.isDigit() }
    }
}
