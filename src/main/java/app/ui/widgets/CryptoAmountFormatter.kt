/*
 * Shows an amount with its currency symbol, and colours the whole text by crypto status: SUCCESS
 * green, FAILED red, NONE and PENDING black.
 */
package app.ui.widgets

import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.CryptoTransactionStatus

class CryptoAmountFormatter(formatter: CurrencyTextFormatter) : CurrencyTextFormatter(formatter) {

    var status = CryptoTransactionStatus.NONE

    override fun display() {
        val builder = formatValue()

        applyDecimalSize(builder)

        // The symbol goes in between the two sizing calls. spaceBeforeSymbol decides whether a
        // space comes before it.
        builder.append("${if (spaceBeforeSymbol) " " else ""}${currency.symbol}")

        applyCurrencySymbolSize(builder)

        // This when covers every status with no else, so a new status will not compile until it
        // gets a colour.
        val color = when(status) {
            CryptoTransactionStatus.NONE -> R.color.black
            CryptoTransactionStatus.SUCCESS -> R.color.brazil_green
            CryptoTransactionStatus.PENDING -> R.color.black
            CryptoTransactionStatus.FAILED -> R.color.bright_red
        }

        colorText(builder, color, false)

        view.text = builder
    }
}
