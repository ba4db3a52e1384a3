/*
 * Binds a single calendar day into its view: dateView must be set before the first bind, which
 * makes the container through the config's factory; later binds reuse it and only refresh tag,
 * visibility and content.
 */
package app.calendar

import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay

internal class MonthDayBinder(private val config: CalendarConfig) {
    lateinit var dateView: View
    var day: CalendarDay? = null
    lateinit var viewContainer: DayViewContainer

    fun bind(day: CalendarDay?) {
        this.day = day

        if (!::viewContainer.isInitialized) {
            // Create the container once and reuse it on later binds.
            viewContainer = config.viewContainerFactory.createContainer(dateView)
        }
        val date = day?.date
        // A null day gives tag 0, since Kotlin's hashCode on null returns 0.
        val tag = date.hashCode()
        viewContainer.run {
            // Tag and visibility are written only when they change; a null day hides the cell with
            // GONE and skips the factory bind.
            if (view.tag != tag) view.tag = tag
            if (day != null) {
                if (view.visibility != View.VISIBLE) view.visibility = View.VISIBLE
                config.viewContainerFactory.bindContainer(this, day)
            } else {
                if (view.visibility != View.GONE) view.visibility = View.GONE
            }
        }
    }
}
