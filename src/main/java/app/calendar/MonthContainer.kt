/*
 * Groups one month block's day binders with a LinearLayout assigned after construction.
 */
package app.calendar

import android.widget.LinearLayout

internal class MonthContainer(val days: List<MonthDayBinder>) {
    var layout: LinearLayout? = null
}
