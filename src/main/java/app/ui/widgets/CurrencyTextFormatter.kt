/*
 * Renders a BigDecimal amount followed by a currency symbol into a TextView as a styled Spannable.
 * Callers chain setCurrency and setValue, then call display. display formats the amount,
 * optionally shrinks the digits after the '.' and the symbol to 70% size, colours everything black
 * and assigns the result to the view. Nothing reaches the view until display runs. The span
 * helpers are Spannable extensions for use inside subclasses, and the JvmName-renamed wrappers
 * apply the same spans with the text passed as a plain argument.
 */
package app.ui.widgets

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.widget.TextView
import app.ui.util.getColor
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.Currency
import java.math.BigDecimal

/**
 * Format currency value to the text value of the TextView and fixes the decimal part
 * to be of a different size.
 */
open class CurrencyTextFormatter(
    val view: TextView,
    protected var currency: Currency = Currency.NONE,
    private var value: BigDecimal = BigDecimal.ZERO,

    var shrinkDecimals: Boolean = false,
    var shrinkSymbol: Boolean = false,
    var spaceBeforeSymbol: Boolean = false,
    var groupSeparators: Boolean = false,
    var minDigits: Int = 2,
    var maxDigits: Int = 2
) {
    /**
     * Copies every setting including the view, so both formatters write into the same TextView.
     */
    constructor(other: CurrencyTextFormatter) : this(
        other.view,
        other.currency,
        other.value,
        other.shrinkDecimals,
        other.shrinkSymbol,
        other.spaceBeforeSymbol,
        other.groupSeparators,
        minDigits = other.minDigits,
        maxDigits = other.maxDigits
    )

    open fun display() {
        formatValue().let {
            // Runs before the symbol is appended, so the exclusive span ends at the last digit and
            // the appended symbol text is not shrunk by it.
            it.applyDecimalSize()
            "${if (spaceBeforeSymbol) " " else ""}${currency.symbol}".let { c ->
                it.append(c)
                // Covers only the last currency.symbol.length characters, so a leading space from
                // spaceBeforeSymbol keeps full size.
                it.applyCurrencySymbolSize()
            }
            it.colorText(R.color.black)
            view.text = it
        }
    }

    protected fun Spannable.colorText(
        color: Int,
        greyDecimals: Boolean = false
    ) {

        setSpan(
            ForegroundColorSpan(getColor(view, color)), 0,
            length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        if (greyDecimals) {
            val decimalStart = indexOf('.') + 1

            setSpan(
                ForegroundColorSpan(getColor(view, R.color.money_grey)), decimalStart,
                length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    protected fun Spannable.applyCurrencySymbolSize() {
        if (shrinkSymbol && currency != Currency.NONE)
            setSpan(
                RelativeSizeSpan(0.7F), length - currency.symbol.length,
                length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
    }

    protected fun Spannable.applyDecimalSize() {
        if (shrinkDecimals) {
            val decimalStart = indexOf('.') + 1

            // A '.' is required: for "12.50" indexOf gives 2, so the span covers "50"; without a
            // '.' decimalStart is 0 and nothing is shrunk.
            if (decimalStart > 0)
                setSpan(
                    RelativeSizeSpan(0.7F), decimalStart,
                    length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
        }

    }

    fun setCurrency(currency: Currency): CurrencyTextFormatter {
        this.currency = currency
        return this
    }

    fun setValue(value: BigDecimal): CurrencyTextFormatter {
        this.value = value.toDecimal()

        return this
    }

    /**
     * Builds a new builder on each call, so spans from an earlier display do not carry over.
     */
    fun formatValue(): SpannableStringBuilder =
        SpannableStringBuilder(value.format(minDigits, maxDigits, groupSeparators, true))

    /** The spans of [display] for subclasses that build the text themselves. */
    @JvmName("colorTextOf")
    protected fun colorText(text: Spannable, color: Int, greyDecimals: Boolean) = text.colorText(color, greyDecimals)

    @JvmName("applyCurrencySymbolSizeOf")
    protected fun applyCurrencySymbolSize(text: Spannable) = text.applyCurrencySymbolSize()

    @JvmName("applyDecimalSizeOf")
    protected fun applyDecimalSize(text: Spannable) = text.applyDecimalSize()
}
