package app.extensions

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import android.text.style.StyleSpan

/**
 * Makes the first occurrence of [text] bold; nothing happens when it does not occur.
 */
fun Spannable.setBold(text: String) = setColor(StyleSpan(Typeface.BOLD), text)

/**
 * Puts [span] (e.g. a ForegroundColorSpan) over the first occurrence of [text]; nothing happens
 * when it does not occur.
 */
fun Spannable.setColor(span: Any, text: String) {
    val start = toString().indexOf(text)
    if (start < 0 || text.isEmpty()) return
    setSpan(span, start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
