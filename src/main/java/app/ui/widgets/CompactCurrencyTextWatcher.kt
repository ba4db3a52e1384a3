/*
 * Reformats an EditText amount as it is typed, and attaches the currency symbol straight to the
 * number. afterTextChanged keeps only digits and separators, treats a comma as the decimal point,
 * keeps the first point only, groups thousands with spaces and cuts the fraction to
 * fractionDigits. It removes itself as a listener around setText, and it holds the field only
 * through a weak reference.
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

/** Like [CurrencyTextWatcher], but appends the currency symbol without a separating space. */
class CompactCurrencyTextWatcher(
    editText: EditText,
    var currency: Currency = Currency.NONE,
    val fractionDigits: Int = 2,
    val maxLength: Int = -1,
) : TextWatcher {

    private val editTextRef = WeakReference(editText)
    private val hasCurrency = currency != Currency.NONE

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Stub
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Stub
    }

    override fun afterTextChanged(editable: Editable?) {
        // Formats only while the field has focus, so text set from code while it is unfocused
        // stays as given.
        if (editTextRef.get()?.hasFocus() == true || editTextRef.get() == null) {
            // A maxLength of -1 means no limit. Longer text is left exactly as typed.
            var originalString = editable.toString()

            // ignore input longer than maxLength
            if (maxLength != -1 && originalString.length > maxLength) return

            //Prevent endless loop
            editTextRef.get()?.removeTextChangedListener(this)

            // keep only digits, "," and "."
            var trimmed = Pattern.compile("[^0-9.,]").matcher(originalString).replaceAll("")
            // When the text starts with a separator, every separator is dropped, so '.5' becomes
            // '5'.
            if (trimmed.firstOrNull() == '.' || trimmed.firstOrNull() == ',') { // prevent input from starting with a dot
                trimmed = Pattern.compile("[.,]").matcher(trimmed).replaceAll("")
            }
            // a comma counts as the decimal separator; only the first separator is kept
            trimmed = trimmed.replace(',', '.')
            val firstSeparator = trimmed.indexOf('.')
            // Example: '1,2.3' becomes '1.2.3' and then '1.23'.
            if (firstSeparator >= 0) trimmed = trimmed.substring(0, firstSeparator + 1) + trimmed.substring(firstSeparator + 1).replace(".", "")

            // Stripping the integer part and the point leaves the typed fraction: '1234.50' leaves
            // '50', so a typed trailing zero is kept.
            val fractionRemainder = Pattern.compile("^\\d+[.,]?").matcher(trimmed).replaceAll("")
            val minimumFractionDigits = fractionRemainder.length

            // A trailing point is re-added after formatting, so '12.' stays '12.' and the user can
            // type on. Empty input leaves the field empty.
            if (trimmed.isNotEmpty()) {
                val number = BigDecimal(trimmed)
                // space as grouping separator, symbol attached directly
                trimmed = StringBuilder()
                    .append(
                        run {
                            // Locale.US gives ',' grouping, which is then replaced: 1234.5 gives
                            // '1,234.5' and then '1 234.5'.
                            val numberFormat = NumberFormat.getInstance(Locale.US)

                            numberFormat.isGroupingUsed = true
                            numberFormat.maximumFractionDigits = fractionDigits
                            numberFormat.minimumIntegerDigits = 1
                            numberFormat.minimumFractionDigits = minimumFractionDigits.coerceAtMost(fractionDigits)
                            // DOWN truncates: with two fraction digits, '1.239' shows '1.23'.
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
                    .append(if (hasCurrency) currency.symbol else "")
                    .toString()
            }

            editTextRef.get()?.setText(trimmed)
            if (trimmed.isNotEmpty()) {
                // The cursor stops before the symbol: '1 234.5$' has length 8, so it goes to 7.
                editTextRef.get()?.setSelection(trimmed.length - (if (hasCurrency) currency.symbol.length else 0))
            }

            editTextRef.get()?.addTextChangedListener(this)
        }
    }
}
