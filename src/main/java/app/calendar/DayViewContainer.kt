/*
 * Base holder that keeps the view a calendar container binds data into.
 */
package app.calendar

import android.view.View

open class DayViewContainer(val view: View)
