/*
 * Shows a scrollable month calendar for choosing a start date and an optional end date, with a
 * weekday legend in the app locale's order and confirm and cancel buttons. The init block inflates
 * the layout, fills the legend, installs the day and header binders and sizes the cells. Callers
 * then call updateDateRange to set the month span and the first selection. startDate and endDate
 * are public state that the day binder and the click listeners are given through this view, and
 * refreshFilterState must run after they change so the buttons match the selection.
 */
package com.landarix.nagapay.presentation.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import app.country.callback.ItemClickListener
import app.extensions.getAppLocale
import app.extensions.getOrderedDaysOfWeek
import app.extensions.getScreenWidth
import app.ui.util.setVisibleOrGone
import app.ui.widgets.CalendarClickListener
import app.ui.widgets.CalendarDayBinder
import app.ui.widgets.CalendarHeaderBinder
import app.ui.widgets.NoOpDateRangeAction
import app.ui.widgets.NoOpDefaultAction
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.Size
import com.landarix.nagapay.R
import app.ui.util.DisplayUnits
import ui.binding.CalendarFilterBinding
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.TextStyle

class NagaCalendarView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    @JvmField val binding: CalendarFilterBinding
    /**
     * Captured once at construction, so it stays on the creation day if the view outlives
     * midnight.
     */
    val today: LocalDate = LocalDate.now()

    var startDate: LocalDate? = null
    var endDate: LocalDate? = null

    var onConfirmClickListener: (LocalDate, LocalDate) -> Unit = NoOpDateRangeAction
    var onCancelClickListener: () -> Unit = NoOpDefaultAction

    init {
        // Inflated without attaching and then added by hand, so the binding wraps the inflated
        // root, which is now a child of this view.
        binding = CalendarFilterBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_calendar, this, false).also { addView(it) })

        // Each legend cell gets the short name of the matching day in the locale's week order
        val daysOfWeek = getOrderedDaysOfWeek(getAppLocale(context))
        // The legend must have no more children than the ordered list has days, or the index
        // lookup throws, and each child must be a TextView, or the cast throws.
        binding.legend.root.children.forEachIndexed { index, dayView ->
            (dayView as TextView).text = daysOfWeek[index].getDisplayName(TextStyle.SHORT, getAppLocale(context))
        }

        binding.calendarView.dayBinder = CalendarDayBinder(this@NagaCalendarView)
        binding.calendarView.monthHeaderBinder = CalendarHeaderBinder(context)

        // The screen width is split into seven equal columns with a fixed 42dp height; for
        // example, a 1080px-wide screen gives 1080 / 7 = 154px per cell after integer division.
        binding.calendarView.daySize = Size(getScreenWidth() / 7, DisplayUnits.dpToPx(context, 42))

        binding.confirmButton.setOnClickListener(CalendarClickListener(this@NagaCalendarView, 0))
        binding.cancelFilter.setOnClickListener(CalendarClickListener(this@NagaCalendarView, 1))
    }

    inner class DayViewHolder(view: View) : ViewContainer(view) {
        /**
         * This is lateinit, so reading it before a day has been assigned throws.
         */
        lateinit var day: CalendarDay

        init {
            view.setOnClickListener(ItemClickListener(this, this@NagaCalendarView))
        }
    }

    fun updateDateRange(
        startMonth: YearMonth,
        endMonth: YearMonth,
        startDate: LocalDate? = null,
        endDate: LocalDate? = null
    ) {
        this.startDate = startDate
        // A range whose end equals its start is kept as a single day: passing the same date for
        // both leaves endDate null.
        this.endDate = if (startDate != endDate) endDate else null

        binding.calendarView
            .setup(
                startMonth,
                endMonth,
                getOrderedDaysOfWeek(getAppLocale(context)).first(),
            )

        // Opens on the last month of the range.
        binding.calendarView.scrollToMonth(endMonth)

        refreshFilterState()
    }

    fun refreshFilterState() {
        // Confirm needs only a start date; endDate may still be null.
        binding.confirmButton.isEnabled = startDate != null
        binding.cancelFilter.setVisibleOrGone(startDate != null)
    }
}
