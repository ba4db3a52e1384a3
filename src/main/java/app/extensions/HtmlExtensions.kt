package app.extensions

import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * The string's HTML markup (bold, links...) as styled text.
 */
fun String.parseHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
