/*
 * Shows an amount with its currency symbol, coloured by transaction type: DEPOSIT green, REFUND
 * red, NONE and CHARGE black.
 */
package app.ui.widgets

import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.TransactionType

class TransactionAmountFormatter(formatter: CurrencyTextFormatter) : CurrencyTextFormatter(formatter) {

    var type = TransactionType.NONE

    override fun display() {
        val builder = formatValue()

        applyDecimalSize(builder)

        builder.append("${if (spaceBeforeSymbol) " " else ""}${currency.symbol}")

        applyCurrencySymbolSize(builder)

        val color = when(type) {
            TransactionType.NONE -> R.color.black
            TransactionType.DEPOSIT -> R.color.brazil_green
            TransactionType.CHARGE -> R.color.black
            TransactionType.REFUND -> R.color.bright_red
        }

        // The last argument is true only for CHARGE. The when above lists every type, so a new
        // type will not compile until it gets a colour.
        colorText(builder, color, type == TransactionType.CHARGE)

        view.text = builder
    }
}
