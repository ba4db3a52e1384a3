// Stand-in for kizitonwose CalendarView 1.x (com.kizitonwose.calendarview), written for this build from the app's calls.
package com.kizitonwose.calendarview.model

import java.time.LocalDate

/** Which month a cell's date belongs to, seen from the month the cell is shown in. */
enum class DayOwner {
    PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH
}

/** One day cell of a month grid. */
data class CalendarDay(val date: LocalDate, val owner: DayOwner) {
    /** Day of the month, 1..31. */
    val day: Int get() = date.dayOfMonth
}
