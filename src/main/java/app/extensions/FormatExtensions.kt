package app.extensions

import com.landarix.nagapay.presentation.entity.CryptoCurrency
import com.landarix.nagapay.presentation.entity.Currency
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * The amount rounded half up to between [minDigits] and [digits] decimals, with thousands
 * separators, followed by the currency's symbol when [showCurrency] is set (none for
 * Currency.NONE), e.g. 1234.5 with 2/2 and EUR gives "1,234.50€". [showSign] puts "+" before a
 * positive amount. (The compiled Java callers pass exactly these five: digits, minDigits,
 * showCurrency, currency, showSign.)
 */
fun BigDecimal.formatAmount(
    digits: Int = 2,
    minDigits: Int = digits,
    showCurrency: Boolean = true,
    currency: Currency = Currency.NONE,
    showSign: Boolean = false,
): String {
    val max = digits.coerceAtLeast(0)
    val format = DecimalFormat("#,##0", DecimalFormatSymbols(Locale.US)).apply {
        maximumFractionDigits = max
        minimumFractionDigits = minDigits.coerceIn(0, max)
        roundingMode = RoundingMode.HALF_UP
    }
    val sign = if (showSign && signum() > 0) "+" else ""
    return sign + format.format(this) + if (showCurrency) currency.symbol else ""
}

/*
 * The same formatting for callers that name the options differently. Each of these has a
 * required parameter that the calls name, so a call picks the one whose names it uses; where a
 * positional call fits one of them too, it gives the same result as the function above.
 */

/** At most and at least [maxFractionDigits] decimals. */
fun BigDecimal.formatAmount(maxFractionDigits: Int): String = formatAmount(maxFractionDigits, maxFractionDigits)

/** At least [minFractionDigits] and at most [maxFractionDigits] decimals, with the currency's symbol. */
fun BigDecimal.formatAmount(minFractionDigits: Int, currency: Currency, maxFractionDigits: Int = 2): String =
    formatAmount(maxFractionDigits, minFractionDigits, true, currency)

/** [withSymbol] off leaves the currency's symbol out. */
fun BigDecimal.formatAmount(withSymbol: Boolean, currency: Currency): String =
    formatAmount(showCurrency = withSymbol, currency = currency)

/**
 * [useGrouping] here selects the currency's symbol like showCurrency; thousands are grouped with
 * spaces, as the money fields write them (CurrencyTextWatcher), so a field reads the text back.
 */
fun BigDecimal.formatAmount(
    fractionDigits: Int,
    useGrouping: Boolean,
    minFractionDigits: Int = fractionDigits,
    currency: Currency = Currency.NONE,
): String = formatAmount(fractionDigits, minFractionDigits, useGrouping, currency).replace(",", " ")

fun BigDecimal.formatAmount(
    currency: Currency,
    decimalPlaces: Int,
    minDecimalPlaces: Int = decimalPlaces,
): String = formatAmount(decimalPlaces, minDecimalPlaces, true, currency)

/** At least [forceScale] and at most two decimals (eight for a crypto currency). */
fun BigDecimal.formatAmount(forceScale: Int, currency: Currency): String =
    formatAmount(if (currency is CryptoCurrency) 8 else 2, forceScale, true, currency)

/** [isColor] selects the currency's symbol; [withSign] puts "+" before a gain. */
fun BigDecimal.formatAmount(isColor: Boolean, currencyTag: Currency, withSign: Boolean = false): String =
    formatAmount(showCurrency = isColor, currency = currencyTag, showSign = withSign)

/** A percentage with sign and two decimals, e.g. 1.5 gives "+1.50%" and -0.2 "-0.20%". */
fun BigDecimal.formatPercent(): String = formatAmount(2, 2, showSign = true) + "%"

/** A lot count without trailing zeros, e.g. 0.10 gives "0.1". */
fun BigDecimal.formatLots(): String = stripTrailingZeros().toPlainString()

/** A quantity without trailing zeros, e.g. 2.500 gives "2.5". */
fun BigDecimal.formatQuantity(): String = stripTrailingZeros().toPlainString()

fun BigDecimal.isPositive(): Boolean = signum() > 0

fun BigDecimal.isZero(): Boolean = signum() == 0

fun BigDecimal.isNotZero(): Boolean = signum() != 0

/** Not equal to zero. */
fun BigDecimal.ne0(): Boolean = signum() != 0

fun BigDecimal.multiplyBy(other: BigDecimal): BigDecimal = multiply(other)

/**
 * Division at 16 significant digits; throws ArithmeticException for a zero divisor, so callers
 * check the divisor first.
 */
fun BigDecimal.divideFiat(divisor: BigDecimal): BigDecimal = divide(divisor, MathContext.DECIMAL64)

/** What follows the last occurrence of [text] ("" when absent at the end). */
fun String.endExclude(text: String): String {
    val index = lastIndexOf(text)
    return if (index < 0) this else substring(index + text.length)
}

/**
 * The amount with grouping and between [minFractionDigits] and [maxFractionDigits] decimals,
 * followed by the currency's symbol when [showSymbol] is set; [addSign] puts "+" before a
 * positive amount.
 */
fun BigDecimal.formatMoney(
    maxFractionDigits: Int = 2,
    minFractionDigits: Int = maxFractionDigits,
    showSymbol: Boolean = false,
    currency: Currency = Currency.NONE,
    addSign: Boolean = false,
): String = formatAmount(maxFractionDigits, minFractionDigits, showSymbol, currency, addSign)
