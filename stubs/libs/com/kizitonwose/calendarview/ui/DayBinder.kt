// Stand-in for kizitonwose CalendarView 1.x (com.kizitonwose.calendarview), written for this build from the app's calls.
package com.kizitonwose.calendarview.ui

import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay

/** Makes a container once per day cell view, then binds it to each day the cell shows. */
interface DayBinder<T : ViewContainer> {
    fun create(view: View): T
    fun bind(container: T, day: CalendarDay)
}
