package app.calendar.ui

import com.kizitonwose.calendarview.CalendarView

/**
 * Runnable task that notifies the calendar view the same way [CalendarScrollListener] does when a scroll stops.
 */
class CalendarRefreshTask(val calendarView: CalendarView) : Runnable {

    /**
     * Makes the same call as a Runnable, so it can be scheduled without a scroll event.
     */
    override fun run() {
        calendarView.calendarAdapter.notifyMonthScrollListenerIfNeeded()
    }
}
