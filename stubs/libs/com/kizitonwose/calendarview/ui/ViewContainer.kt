// Stand-in for kizitonwose CalendarView 1.x (com.kizitonwose.calendarview), written for this build from the app's calls.
package com.kizitonwose.calendarview.ui

import android.view.View

/** Holds the view of one day cell or month header; binders subclass it to keep their views. */
open class ViewContainer(val view: View)
