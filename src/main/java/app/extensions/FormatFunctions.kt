package app.extensions

import com.landarix.nagapay.presentation.entity.Currency
import java.math.BigDecimal

/** The helpers of FormatExtensions.kt for callers that pass the value as an argument. */

@JvmOverloads
fun formatAmount(
    amount: BigDecimal,
    digits: Int = 2,
    minDigits: Int = digits,
    showCurrency: Boolean = false,
    currency: Currency = Currency.NONE,
    showSign: Boolean = false,
): String = amount.formatAmount(digits, minDigits, true, if (showCurrency) currency else Currency.NONE, showSign)

fun formatPercent(percent: BigDecimal): String = percent.formatPercent()

fun isPositive(value: BigDecimal): Boolean = value.isPositive()

/** [value] divided by [divisor]: e.g. percentOf(100, 400) = 0.25, the factor that turns an amount of 400 into percent. */
fun percentOf(value: BigDecimal, divisor: BigDecimal): BigDecimal = value.divideFiat(divisor)
