package app.extensions

import android.content.Context
import android.widget.TextView
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import com.landarix.nagapay.presentation.entity.Currency
import java.math.BigDecimal
import util.ArrayUtils

/** The helpers of TextExtensions.kt for callers that pass the view or context as an argument. */

fun setHtmlText(textView: TextView, @StringRes textRes: Int) = textView.setHtmlText(textRes)

fun setBoldText(textView: TextView) = textView.setBoldText()

fun setRegularText(textView: TextView) = textView.setRegularText()

fun getPluralString(context: Context, @PluralsRes res: Int, count: Int): String = context.getPluralString(res, count)

/** Counts [textView] from [previous] to [current] with [digits] decimals and the currency's symbol. */
fun updatePriceText(textView: TextView, previous: BigDecimal, current: BigDecimal, currency: Currency, digits: Int) {
    if (current.compareTo(previous) == 0) return
    ArrayUtils.animateValueChange(textView, previous, current, currency, digits)
}

fun showPriceChange(textView: TextView, previous: BigDecimal, current: BigDecimal, digits: Int) =
    textView.animatePriceChange(current, previous, digits)
