/*
 * Formats chart axis values as USD. The float is widened to double, so BigDecimal holds its exact
 * binary value, and any rounding is left to formatAmount.
 */
package com.landarix.nagapay.presentation.main.crypto.wallet

import com.github.mikephil.charting.formatter.ValueFormatter
import com.landarix.nagapay.presentation.entity.Currency
import java.math.BigDecimal
import app.extensions.formatAmount

class UsdAxisValueFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return BigDecimal(value.toDouble()).formatAmount(
            minDigits = 0, showCurrency = true,
            currency = Currency.USD
        )
    }
}
