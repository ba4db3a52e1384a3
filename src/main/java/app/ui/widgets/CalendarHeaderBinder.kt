/*
 * Fills each month header with the full month name, in the app's locale, followed by the year.
 */
package app.ui.widgets

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.extensions.getAppLocale
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import java.time.format.TextStyle

/**
 * Month header binder for NagaCalendarView
 */
class CalendarHeaderBinder(
    val context: Context
) : MonthHeaderFooterBinder<ViewContainer> {
    override fun create(view: View) = ViewContainer(view)

    override fun bind(container: ViewContainer, item: CalendarMonth) {
        // The month name comes from the app locale instead of the device default.
        val month = item.yearMonth.month.getDisplayName(TextStyle.FULL, context.getAppLocale())
        val year = item.yearMonth.year
        (container.view as AppCompatTextView).text = "$month $year"
    }
}
