/*
 * Formats a currency amount in place while it is typed, with a space between number and symbol.
 * afterTextChanged strips everything but digits and separators, turns commas into a point and
 * keeps only the first one. It then groups thousands with spaces, cuts the fraction to
 * fractionDigits without rounding up and appends the symbol. The watcher detaches itself before
 * setText and reattaches afterwards, and it reaches the field through a weak reference, so it does
 * not keep the field alive.
 */
package app.ui.widgets

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.landarix.nagapay.presentation.entity.Currency
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale
import java.util.regex.Pattern

class CurrencyTextWatcher(
    editText: EditText,
    var currency: Currency = Currency.NONE,
    val fractionDigits: Int = 2,
    val maxLength: Int = -1,
) : TextWatcher {

    private val editTextRef = WeakReference(editText)
    /**
     * With Currency.NONE, no symbol or space is appended and the cursor goes to the very end.
     */
    private val hasCurrency = currency != Currency.NONE

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Stub
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Stub
    }

    override fun afterTextChanged(editable: Editable?) {
        // Text set from code while the field is unfocused passes through without formatting.
        if (editTextRef.get()?.hasFocus() == true || editTextRef.get() == null) {
            // A maxLength of -1 disables the limit. Over-long text is returned from early and
            // stays unformatted.
            var originalString = editable.toString()

            // ignore input longer than maxLength
            if (maxLength != -1 && originalString.length > maxLength) return

            //Prevent endless loop
            editTextRef.get()?.removeTextChangedListener(this)

            // Creation a new regular expression to delete all characters except from numbers, "," and "."
            var trimmed = Pattern.compile("[^0-9.,]").matcher(originalString).replaceAll("")
            // Example: ',5' loses all separators and becomes '5'.
            if (trimmed.firstOrNull() == '.' || trimmed.firstOrNull() == ',') { // prevent input from starting with a dot
                trimmed = Pattern.compile("[.,]").matcher(trimmed).replaceAll("")
            }
            // A comma counts as a dot, and only the first separator is kept.
            trimmed = trimmed.replace(',', '.')
            val firstDot = trimmed.indexOf('.')
            if (firstDot != -1) {
                // Example: '12.3.4' becomes '12.34'.
                trimmed = trimmed.substring(0, firstDot + 1) + trimmed.substring(firstDot + 1).replace(".", "")
            }

            // '7.' leaves an empty remainder, so no fraction digits are forced, while '0.50'
            // leaves '50' and keeps the zero.
            val fractionRemainder = Pattern.compile("^\\d+[.,]?").matcher(trimmed).replaceAll("")
            val minimumFractionDigits = fractionRemainder.length

            if (trimmed.isNotEmpty()) {
                // converting trimmed to number
                val number = BigDecimal(trimmed)
                // build string representation of number with space as groupping separator
                trimmed = StringBuilder()
                    .append(
                        run {
                            // Locale.US fixes ',' as grouping and '.' as the decimal mark whatever
                            // the device locale is, which the replace below depends on.
                            val numberFormat = NumberFormat.getInstance(Locale.US)

                            numberFormat.isGroupingUsed = true
                            numberFormat.maximumFractionDigits = fractionDigits
                            numberFormat.minimumIntegerDigits = 1
                            // Example with fractionDigits 2: '0.5' shows '0.5', and '0.555' forces
                            // two digits and truncates to '0.55'.
                            numberFormat.minimumFractionDigits = minimumFractionDigits.coerceAtMost(fractionDigits)
                            numberFormat.roundingMode = RoundingMode.DOWN

                            numberFormat
                        }.format(number).replace(",", " ")
                    )
                    .append(
                        if (trimmed.lastOrNull() == '.' || trimmed.lastOrNull() == ',') {
                            "."
                        } else {
                            ""
                        }
                    )
                    .append(if (hasCurrency) " ${currency.symbol}" else "")
                    .toString()
            }

            editTextRef.get()?.setText(trimmed)
            if (trimmed.isNotEmpty()) {
                // The space and the symbol are skipped: '12 $' has length 4, so the cursor goes to
                // 2, after '12'.
                editTextRef.get()?.setSelection(trimmed.length - (if (hasCurrency) currency.symbol.length + 1 else 0))
            }

            editTextRef.get()?.addTextChangedListener(this)
        }
    }
}
