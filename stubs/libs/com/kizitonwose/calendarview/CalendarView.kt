// Stand-in for kizitonwose CalendarView 1.x (com.kizitonwose.calendarview), written for this build from the app's calls.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.ui.CalendarAdapter
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.utils.Size
import java.time.DayOfWeek
import java.time.YearMonth

/**
 * A list of months (a RecyclerView). Layout attributes, looked up by name in the app's own
 * attributes: cv_dayViewResource (day cell layout, required), cv_monthHeaderResource (month header
 * layout), cv_orientation (0 horizontal, 1 vertical; default vertical), cv_scrollMode (1 snaps
 * one month at a time). Months are shown once [setup] has been called.
 */
open class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /** The view's month adapter. */
    val calendarAdapter: CalendarAdapter = CalendarAdapter(this)

    internal val dayViewResource = attr(attrs, "cv_dayViewResource", 0, layout = true)
    internal val monthHeaderResource = attr(attrs, "cv_monthHeaderResource", 0, layout = true)

    var dayBinder: DayBinder<*>? = null
        set(value) {
            field = value
            calendarAdapter.notifyDataSetChanged()
        }

    var monthHeaderBinder: MonthHeaderFooterBinder<*>? = null
        set(value) {
            field = value
            calendarAdapter.notifyDataSetChanged()
        }

    /** Size of each day cell in pixels; null splits the width into seven equal cells. */
    var daySize: Size? = null
        set(value) {
            field = value
            calendarAdapter.notifyDataSetChanged()
        }

    /** Called with the first visible month when it changes after a scroll, a setup or a jump. */
    var monthScrollListener: ((CalendarMonth) -> Unit)? = null

    init {
        val horizontal = attr(attrs, "cv_orientation", 1, layout = false) == 0
        layoutManager = LinearLayoutManager(context, if (horizontal) HORIZONTAL else VERTICAL, false)
        if (attr(attrs, "cv_scrollMode", 0, layout = false) == 1) PagerSnapHelper().attachToRecyclerView(this)
        adapter = calendarAdapter
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) calendarAdapter.notifyMonthScrollListenerIfNeeded()
            }
        })
    }

    private fun attr(attrs: AttributeSet?, name: String, default: Int, layout: Boolean): Int {
        if (attrs == null) return default
        val id = resources.getIdentifier(name, "attr", context.packageName)
        if (id == 0) return default
        val values = context.obtainStyledAttributes(attrs, intArrayOf(id))
        try {
            return if (layout) values.getResourceId(0, default) else values.getInt(0, default)
        } finally {
            values.recycle()
        }
    }

    /** Shows the months from startMonth to endMonth, weeks starting on firstDayOfWeek. */
    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        val months = ArrayList<CalendarMonth>()
        var month = startMonth
        while (month <= endMonth) {
            months.add(CalendarMonth(month, firstDayOfWeek))
            month = month.plusMonths(1)
        }
        calendarAdapter.months = months
        calendarAdapter.notifyDataSetChanged()
        post { calendarAdapter.notifyMonthScrollListenerIfNeeded() }
    }

    /** Binds every shown day and header again (the selection changed). */
    fun notifyCalendarChanged() {
        calendarAdapter.notifyItemRangeChanged(0, calendarAdapter.itemCount)
    }

    /** Scrolls to the given month, if it is one of the months set up. */
    fun scrollToMonth(month: YearMonth) {
        val index = calendarAdapter.months.indexOfFirst { it.yearMonth == month }
        if (index < 0) return
        scrollToPosition(index)
        post { calendarAdapter.notifyMonthScrollListenerIfNeeded() }
    }
}
