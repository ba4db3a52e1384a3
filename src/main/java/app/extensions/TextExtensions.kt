package app.extensions

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat
import com.landarix.nagapay.presentation.entity.Currency
import java.math.BigDecimal
import util.ArrayUtils

/** Shows the string resource [textRes] read as HTML (links, bold, line breaks). */
fun TextView.setHtmlText(@StringRes textRes: Int) {
    text = HtmlCompat.fromHtml(context.getString(textRes), HtmlCompat.FROM_HTML_MODE_LEGACY)
}

fun TextView.setBoldText() {
    setTypeface(Typeface.create(typeface, Typeface.BOLD), Typeface.BOLD)
}

fun TextView.setRegularText() {
    setTypeface(Typeface.create(typeface, Typeface.NORMAL), Typeface.NORMAL)
}

/**
 * Puts [style] over [char] inside the text: its first occurrence, or its last when [lastForward]
 * is set; nothing happens when it does not occur.
 */
fun Spannable.applySpan(style: Any, char: String, lastForward: Boolean = false) {
    if (char.isEmpty()) return
    val start = if (lastForward) toString().lastIndexOf(char) else toString().indexOf(char)
    if (start < 0) return
    setSpan(style, start, start + char.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun Spannable.applyBoldSpan(char: String) = applySpan(StyleSpan(Typeface.BOLD), char)

fun Spannable.setSpanFor(style: Any, char: String) = applySpan(style, char)

/** Makes [char] stand out (bold). */
fun Spannable.highlight(char: String) = applySpan(StyleSpan(Typeface.BOLD), char)

fun Spannable.asAccentText(char: String) = applySpan(StyleSpan(Typeface.BOLD), char)

/** The whole text under each of [spans]. */
fun String.applySpans(spans: List<Any>): Spannable = SpannableString(this).apply {
    spans.forEach { setSpan(it, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
}

fun String.toSpannableString(): SpannableString = SpannableString(this)

/** The quantity string [res] for [count] with the count filled in. */
fun Context.getPluralString(@PluralsRes res: Int, count: Int): String =
    resources.getQuantityString(res, count, count)

/** Counts the shown price from [previousBid] to [currentBid] with [digits] decimals. */
fun TextView.animatePriceChange(currentBid: BigDecimal, previousBid: BigDecimal, digits: Int) {
    if (currentBid.compareTo(previousBid) == 0) return
    ArrayUtils.animateValueChange(this, previousBid, currentBid, Currency.NONE, digits)
}

fun TextView.setAnimatedAmount(previous: BigDecimal, current: BigDecimal, digits: Int) =
    animatePriceChange(current, previous, digits)

/** Counts the shown price from [previous] to [current] with [digits] decimals and the currency's symbol. */
fun TextView.formatTo(previous: BigDecimal, current: BigDecimal, currency: Currency, digits: Int) =
    updatePriceText(this, previous, current, currency, digits)
