/*
 * Accepts an edit only when the text it would produce parses as an Int within min..max inclusive.
 * It returns null to keep the input and an empty string to drop it.
 */
package app.ui.widgets

import android.text.InputFilter
import android.text.Spanned

class IntRangeInputFilter(
    private val min: Int,
    private val max: Int
) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // A field holding "0" cannot be extended, but a deletion, whose source is already empty,
        // still goes through.
        if (dest.toString() == "0") {
            return ""
        }
        return try {
            // Accepts only if the text as it would read after the edit parses to min..max.
            var newVal = dest.subSequence(0, dstart).toString() +
                source.subSequence(start, end).toString() +
                dest.subSequence(dend, dest.length).toString()
            val input = newVal.toInt()
            if (input in min..max) {
                return null
            }
            ""
        } catch (nfe: NumberFormatException) {
            ""
        }
    }

}
