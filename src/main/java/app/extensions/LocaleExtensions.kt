package app.extensions

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The language the app's resources are shown in. */
fun Context.getAppLocale(): Locale =
    ConfigurationCompat.getLocales(resources.configuration)[0] ?: Locale.getDefault()

/**
 * Times of orders in lists: "dd MMM yyyy, HH:mm" in the device's time zone and the [locale] set
 * (the default locale until one is set).
 */
class TimeFormatter {
    @set:JvmName("assignLocale")
    var locale: Locale = Locale.getDefault()

    /** Same as assigning [locale] (the adapters use both forms). */
    fun setLocale(locale: Locale) {
        this.locale = locale
    }

    fun format(date: Date): String = SimpleDateFormat("dd MMM yyyy, HH:mm", locale).format(date)
}
