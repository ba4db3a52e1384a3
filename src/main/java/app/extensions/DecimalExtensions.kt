package app.extensions

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The amount as an input field holds it: [fractionDigits] decimals (rounded half up), a dot as
 * separator and no thousands separators, e.g. 1234.5 with 2 gives "1234.50".
 */
fun BigDecimal.formatDecimal(fractionDigits: Int): String =
    setScale(fractionDigits.coerceAtLeast(0), RoundingMode.HALF_UP).toPlainString()
