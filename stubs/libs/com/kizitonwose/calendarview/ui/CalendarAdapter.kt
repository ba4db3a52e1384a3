// Stand-in for kizitonwose CalendarView 1.x (com.kizitonwose.calendarview), written for this build from the app's calls.
package com.kizitonwose.calendarview.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarMonth

/**
 * One item per month: the month header (layout cv_monthHeaderResource, if given) over up to six
 * week rows of seven day cells (layout cv_dayViewResource). Containers are made once per cell
 * view by the binders and bound again on every bind.
 */
class CalendarAdapter(private val calendarView: CalendarView) : RecyclerView.Adapter<CalendarAdapter.MonthViewHolder>() {

    var months: List<CalendarMonth> = emptyList()
    private var lastReportedMonth: CalendarMonth? = null

    class MonthViewHolder(root: LinearLayout, val header: View?, val rows: List<LinearLayout>) : RecyclerView.ViewHolder(root) {
        var headerBinder: MonthHeaderFooterBinder<*>? = null
        var headerContainer: ViewContainer? = null
        var dayBinder: DayBinder<*>? = null
        val dayContainers = arrayOfNulls<ViewContainer>(rows.size * 7)
    }

    override fun getItemCount(): Int = months.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        check(calendarView.dayViewResource != 0) { "CalendarView needs cv_dayViewResource" }
        val root = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Only a header is built here; the library can also inflate a cv_monthFooterResource month
        // footer, which this stub never shows.
        val header = if (calendarView.monthHeaderResource != 0) {
            inflater.inflate(calendarView.monthHeaderResource, root, false).also { root.addView(it) }
        } else null
        val rows = (0 until 6).map {
            LinearLayout(parent.context).apply {
                orientation = LinearLayout.HORIZONTAL
                repeat(7) { addView(inflater.inflate(calendarView.dayViewResource, this, false)) }
                root.addView(this, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }
        return MonthViewHolder(root, header, rows)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
        val month = months[position]
        val headerBinder = calendarView.monthHeaderBinder as MonthHeaderFooterBinder<ViewContainer>?
        if (holder.header != null && headerBinder != null) {
            if (holder.headerBinder !== headerBinder || holder.headerContainer == null) {
                holder.headerBinder = headerBinder
                holder.headerContainer = headerBinder.create(holder.header)
            }
            headerBinder.bind(holder.headerContainer!!, month)
        }
        val dayBinder = calendarView.dayBinder as DayBinder<ViewContainer>?
        if (holder.dayBinder !== dayBinder) {
            holder.dayBinder = dayBinder
            holder.dayContainers.fill(null)
        }
        val size = calendarView.daySize
        holder.rows.forEachIndexed { rowIndex, row ->
            val week = month.weekDays.getOrNull(rowIndex)
            row.visibility = if (week == null) View.GONE else View.VISIBLE
            if (week == null) return@forEachIndexed
            for (index in 0 until 7) {
                val cell = row.getChildAt(index)
                // Without a daySize, the stub splits the width equally and lets cells wrap their
                // height, unlike the library, whose default size makes square cells a seventh of
                // the width wide.
                cell.layoutParams = if (size != null) LinearLayout.LayoutParams(size.width, size.height)
                else LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                if (dayBinder == null) continue
                val slot = rowIndex * 7 + index
                val container = holder.dayContainers[slot] ?: dayBinder.create(cell).also { holder.dayContainers[slot] = it }
                dayBinder.bind(container, week[index])
            }
        }
    }

    /** Tells the month scroll listener when the first visible month has changed since it last heard. */
    fun notifyMonthScrollListenerIfNeeded() {
        val manager = calendarView.layoutManager as? LinearLayoutManager ?: return
        val month = months.getOrNull(manager.findFirstVisibleItemPosition()) ?: return
        if (month === lastReportedMonth) return
        lastReportedMonth = month
        calendarView.monthScrollListener?.invoke(month)
    }
}
