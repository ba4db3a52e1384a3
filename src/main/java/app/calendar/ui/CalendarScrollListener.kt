package app.calendar.ui

import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.CalendarView

/**
 * Listener that notifies the [CalendarView] once its scroll has stopped.
 */
class CalendarScrollListener(val calendarView: CalendarView) : RecyclerView.OnScrollListener() {

    /**
     * Offsets are not needed; work happens only when the scroll state changes.
     */
    override fun onScrolled(recyclerView: RecyclerView, xOffset: Int, yOffset: Int) = Unit

    override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
        // Once the scroll has stopped, notify the calendar view.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            calendarView.calendarAdapter.notifyMonthScrollListenerIfNeeded()
        }
    }
}
