package app.extensions

import android.content.Context
import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.WeekFields
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The format the backend takes date-times in, e.g. "2021-03-05T00:00:00". */
private const val API_DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss"

/** The format the backend takes days in, e.g. "2021-03-05". */
private const val API_DATE = "yyyy-MM-dd"

/**
 * Reads a UTC timestamp of the server in the given pattern; throws ParseException when the text
 * does not match it.
 */
fun String.parseUtcDate(pattern: String): Date =
    SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(this)!!

/** The date-time as the backend takes it (no zone). */
fun LocalDateTime.formatDate(): String = format(DateTimeFormatter.ofPattern(API_DATE_TIME, Locale.US))

/** Midnight at the start of the day. */
fun LocalDate.toLocalDateTime(): LocalDateTime = atStartOfDay()

/** The day as the backend takes it. */
fun LocalDate.formatApiDate(): String = format(DateTimeFormatter.ofPattern(API_DATE, Locale.US))

/** The day in the given pattern, by default the backend's day format. */
fun LocalDate.formatLocalDate(pattern: String = API_DATE, locale: Locale = Locale.getDefault()): String =
    format(DateTimeFormatter.ofPattern(pattern, locale))

/** The day of this moment in the device's time zone. */
fun Date.asLocalDate(): LocalDate = toInstant().atZone(ZoneId.systemDefault()).toLocalDate()

fun Date.formatDateWithPattern(pattern: String, locale: Locale = Locale.getDefault()): String =
    formatDate(pattern, locale)

/** Whether the two calendars fall on different calendar days. */
fun Calendar.isDifferentDay(other: Calendar): Boolean =
    get(Calendar.YEAR) != other.get(Calendar.YEAR) || get(Calendar.DAY_OF_YEAR) != other.get(Calendar.DAY_OF_YEAR)

/** A count of seconds as hours, minutes and seconds, e.g. 3725 gives "01:02:05". */
fun Long.formatDuration(): String {
    val seconds = if (this < 0) 0 else this
    return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
}

/** The seven days of the week starting with the locale's first day. */
fun getOrderedDaysOfWeek(locale: Locale): List<DayOfWeek> {
    val first = WeekFields.of(locale).firstDayOfWeek
    return (0L until 7L).map { first.plus(it) }
}

/**
 * A day header: "Today" or "Yesterday" (in the device's language) for the last two days, the date
 * otherwise.
 */
fun formatRelativeDate(context: Context, date: Date): String {
    val now = System.currentTimeMillis()
    val daysAgo = date.asLocalDate().until(Date(now).asLocalDate(), java.time.temporal.ChronoUnit.DAYS)
    return if (daysAgo == 0L || daysAgo == 1L) {
        DateUtils.getRelativeTimeSpanString(date.time, now, DateUtils.DAY_IN_MILLIS).toString()
    } else {
        DateUtils.formatDateTime(context, date.time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)
    }
}
