package app.extensions

import com.landarix.nagapay.presentation.entity.Currency
import java.math.BigDecimal

/** The helpers of AmountExtensions.kt for callers that pass the value as an argument. */

fun isNullOrZero(value: BigDecimal?): Boolean = value == null || value.signum() == 0

fun divideByPrice(value: BigDecimal, price: BigDecimal, currency: Currency): BigDecimal = value.divide(price, currency)

fun convertByRate(amount: BigDecimal, rate: BigDecimal): BigDecimal = amount.multiply(rate)

/** A lot count without needless zeros, e.g. 0.10 gives "0.1". */
fun formatLot(lots: BigDecimal): String = lots.formatLots()

/** Whether snapping [amount] changed it ([adjusted] differs in value, not only in scale). */
fun isAmountChanged(amount: BigDecimal, adjusted: BigDecimal): Boolean = amount.compareTo(adjusted) != 0

/** A price was received already (the screen starts with zero). */
fun hasValue(price: BigDecimal): Boolean = price.signum() != 0

/** An amount as a hint: between [minScale] and [fractionDigits] decimals and the currency's symbol. */
fun humanFormat(
    amount: BigDecimal,
    fractionDigits: Int = 2,
    minScale: Int = fractionDigits,
    currency: Currency = Currency.NONE
): String = amount.formatAmount(fractionDigits, minScale, currency != Currency.NONE, currency)
