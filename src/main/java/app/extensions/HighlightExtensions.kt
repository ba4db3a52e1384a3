package app.extensions

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Colors every occurrence of [part] in the view's text with the color resource [color]; spans the
 * text already has are kept.
 */
fun TextView.highlightText(part: String, @ColorRes color: Int) {
    if (part.isEmpty()) return
    val spannable = SpannableString(text)
    val colorValue = ContextCompat.getColor(context, color)
    var index = spannable.indexOf(part)
    while (index >= 0) {
        spannable.setSpan(ForegroundColorSpan(colorValue), index, index + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        index = spannable.indexOf(part, index + part.length)
    }
    text = spannable
}
