package app.calendar

import android.view.View
import app.calendar.model.CalendarMonth

/**
 * A container is created once per view, and bindContainer refills it on every bind.
 */
interface ViewContainerFactory<T : DayViewContainer> {
    fun createContainer(view: View): T
    fun bindContainer(container: T, month: CalendarMonth)
}
