/*
 * Makes containers for views and fills them with a month's or a day's data.
 */
package app.calendar

import android.view.View
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.CalendarDay

interface ViewContainerFactory<T : DayViewContainer> {
    fun createContainer(view: View): T
    /**
     * Overloads let one factory type serve month headers and footers as well as day cells.
     */
    fun bindContainer(container: T, month: CalendarMonth)
    fun bindContainer(container: T, day: CalendarDay)
}
