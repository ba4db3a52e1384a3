package app.ui.widgets

import android.view.View
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import app.ui.util.getColor as colorOf

/** The colour [res] read through [view]'s context (CurrencyTextFormatter's spans). */
internal fun getColor(view: View, res: Int): Int = view.colorOf(res)

/** The value as CurrencyTextFormatter keeps it: without trailing zeros (the digits shown come from its limits). */
internal fun BigDecimal.toDecimal(): BigDecimal = stripTrailingZeros()

/**
 * The value rounded half up to between [minDigits] and [maxDigits] decimals (a larger [minDigits]
 * raises the maximum to it, as DecimalFormat does: the crypto screens ask 8), with thousands
 * separators when [grouping] is set; [pointSeparator] writes '.' as the decimal separator (the
 * formatter's spans look for it), else the device locale's.
 */
internal fun BigDecimal.format(minDigits: Int, maxDigits: Int, grouping: Boolean, pointSeparator: Boolean): String {
    val symbols = if (pointSeparator) DecimalFormatSymbols(Locale.US) else DecimalFormatSymbols.getInstance()
    return DecimalFormat("#,##0", symbols).apply {
        isGroupingUsed = grouping
        maximumFractionDigits = maxDigits
        minimumFractionDigits = minDigits
        roundingMode = RoundingMode.HALF_UP
    }.format(this)
}
