package app.widgets

import android.widget.TextView
import app.ui.widgets.CurrencyTextFormatter
import com.landarix.nagapay.presentation.entity.Currency
import java.math.BigDecimal

/**
 * Shows an amount with its currency in [view], set up through plain properties; display() hands
 * them to the app's CurrencyTextFormatter, which draws the text.
 */
class AmountFormatter(private val view: TextView) {

    var value: BigDecimal = BigDecimal.ZERO

    var currency: Currency = Currency.NONE

    var isGroupSeparators: Boolean = false

    var isShrinkSymbol: Boolean = false

    fun display() {
        CurrencyTextFormatter(view).setValue(value).setCurrency(currency).apply {
            groupSeparators = isGroupSeparators
            shrinkSymbol = isShrinkSymbol
        }.display()
    }
}
