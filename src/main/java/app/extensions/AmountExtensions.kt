package app.extensions

import com.landarix.nagapay.presentation.entity.Currency
import java.math.BigDecimal
import java.math.RoundingMode

/*
 * Amount helpers of the trading, invest and crypto screens (the ones FormatExtensions.kt does
 * not hold). Divisions run at the currency's decimals plus six guard digits (fiat 2, crypto 8),
 * rounded half up; a zero divisor gives zero instead of throwing.
 */

/** Decimals an amount of the currency is shown with: 2 for fiat, 8 for crypto. */
internal fun Currency?.amountDigits(): Int = if (this == null || this == Currency.NONE || isFiat()) 2 else 8

internal fun BigDecimal.safeDivide(divisor: BigDecimal, scale: Int): BigDecimal =
    if (divisor.signum() == 0) BigDecimal.ZERO else divide(divisor, scale, RoundingMode.HALF_UP)

fun BigDecimal.isNegative(): Boolean = signum() < 0

fun BigDecimal.isNotPositive(): Boolean = signum() <= 0

/** This divided by [divisor] at the precision of [currency]. */
fun BigDecimal.divide(divisor: BigDecimal, currency: Currency): BigDecimal =
    safeDivide(divisor, currency.amountDigits() + 6)

fun BigDecimal.convert(divisor: BigDecimal, currency: Currency): BigDecimal = divide(divisor, currency)

fun BigDecimal.divideForCurrency(divisor: BigDecimal, currency: Currency): BigDecimal = divide(divisor, currency)

/** This divided by [divisor] at eight decimals; zero for a zero divisor. */
fun BigDecimal.divideSafely(divisor: BigDecimal): BigDecimal = safeDivide(divisor, 8)

/**
 * A difference already multiplied by 100 divided by the base price, e.g. 500 over 100 gives 5
 * (percent), kept at two decimals.
 */
fun BigDecimal.percentChange(base: BigDecimal, currency: Currency): BigDecimal =
    divide(base, currency).setScale(2, RoundingMode.HALF_UP)

/**
 * The amount of the other currency this amount buys at [rate] (the price of one unit of that
 * currency in this one), at that currency's decimals; zero for a zero rate.
 */
fun BigDecimal.rateTo(rate: BigDecimal, currency: Currency): BigDecimal =
    safeDivide(rate, currency.amountDigits() + 6).setScale(currency.amountDigits(), RoundingMode.DOWN)

/** Holds a value above zero. */
fun BigDecimal.isPopulated(): Boolean = signum() > 0

/** At most [max]. */
fun BigDecimal.clampTo(max: BigDecimal): BigDecimal = if (this > max) max else this

/** The quoted amount as the exchange keeps it: eight decimals, cut off. */
fun BigDecimal.toSelectedAmount(): BigDecimal = setScale(8, RoundingMode.DOWN)

fun BigDecimal.hasProfitPercent(): Boolean = signum() != 0

fun BigDecimal.formatProfitPercent(): String = formatPercent()

/** A price with the symbol's [digits], grouped, e.g. 1234.5 with 2 gives "1,234.50". */
fun BigDecimal.formatPrice(digits: Int): String = formatAmount(digits, digits)

/** A profit: the amount with its currency and a "+" before a gain. */
fun BigDecimal.formatProfit(
    digits: Int,
    minDigits: Int,
    showCurrency: Boolean,
    currency: Currency,
    showSign: Boolean
): String = formatAmount(digits, minDigits, showCurrency, currency, showSign)

/** The amount without needless zeros: at most [maxFractionDigits] decimals and the currency's symbol. */
fun BigDecimal.toMoneyString(maxFractionDigits: Int = 2, currency: Currency = Currency.NONE): String =
    formatAmount(maxFractionDigits, 0, currency != Currency.NONE, currency)

/**
 * The amount with between [minDigits] and [digits] decimals, and the currency's symbol when [sign]
 * is set.
 */
fun BigDecimal.format(digits: Int = 2, minDigits: Int = digits, sign: Boolean = false, currency: Currency = Currency.NONE): String =
    formatAmount(digits, minDigits, sign, currency)

/** Zero or a gain (shown green). */
val BigDecimal.isGreen: Boolean
    get() = signum() >= 0
