package app.ui.widgets

import android.text.InputFilter
import android.text.Spanned

class IntRangeInputFilter(
    min: Int,
    max: Int
) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // With "0" already in the field, every further insertion is rejected.
        if (dest.toString() == "0") {
            return ""
        }
        return try {
            // Accepts only if existing text plus the new input parses to 1..10000: "100"+"00"
            // passes, "1000"+"1" fails.
            var newVal = dest.toString() + source.toString()
            val input = newVal.toInt()
            if (input in 1..10000) {
                // Null keeps the source unchanged; "" drops it.
                return null
            }
            ""
        } catch (nfe: NumberFormatException) {
            ""
        }
    }

}
