// Stand-in for kizitonwose CalendarView 1.x (com.kizitonwose.calendarview), written for this build from the app's calls.
package com.kizitonwose.calendarview.utils

/** Size of a day cell in pixels. */
data class Size(val width: Int, val height: Int)
