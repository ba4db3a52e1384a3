package app.extensions

import androidx.viewpager2.widget.ViewPager2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The date in the given pattern, in the device's time zone, e.g. "dd.MM.yyyy" gives "05.03.2021".
 */
@JvmOverloads
fun Date.formatDate(pattern: String, locale: Locale = Locale.getDefault()): String =
    SimpleDateFormat(pattern, locale).format(this)

/** Index of the pager's last page (-1 with no adapter or no pages). */
val ViewPager2.lastPosition: Int
    get() = (adapter?.itemCount ?: 0) - 1
