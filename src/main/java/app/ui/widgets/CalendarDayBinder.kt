/*
 * Styles each calendar day cell to show the date range held on calendarView (startDate, endDate)
 * against calendarView.today. bind clears the cell first, then gives days of the shown month one
 * style chosen by the first matching branch, in this order: future date, lone start, start, inside
 * the range, end. Days from the neighbouring months only ever get the full band, so a range that
 * crosses a month edge looks unbroken.
 */
package app.ui.widgets

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.ui.util.getColor
import app.ui.util.setGone as gone
import app.ui.util.setVisible as visible
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.ui.NagaCalendarView

/**
 * DayBinder for NagaCalendarView
 */
class CalendarDayBinder(
    private val calendarView: NagaCalendarView
) : DayBinder<NagaCalendarView.DayViewHolder> {
    override fun create(view: View) = calendarView.DayViewHolder(view)

    override fun bind(container: NagaCalendarView.DayViewHolder, day: CalendarDay) {
        // The holder is given the day it now shows, before any styling.
        container.day = day
        val view = container.view
        view.apply {
            val dayText = findViewById<AppCompatTextView>(R.id.dayText)
            val dayBg = findViewById<View>(R.id.dayBg)
            val daySelectedBg = findViewById<View>(R.id.daySelectedBg)

            // The same container can be bound again for a different day, so the old text, band and
            // selected circle are cleared before the new style is applied.
            dayText.text = ""
            dayBg.background = null
            daySelectedBg.gone()

            val dayLeft = calendarView.startDate
            val dayRight = calendarView.endDate

            if (day.owner == DayOwner.THIS_MONTH) {
                dayText.text = day.day.toString()

                when {
                    // This check comes first, so a future date never shows selection styling, even
                    // if it equals startDate or endDate.
                    day.date.isAfter(calendarView.today) -> {
                        dayText.setTextColor(getColor(R.color.dark_blue_grey))
                    }

                    // endDate is null while only a start is picked, so the start shows the circle
                    // alone, with no band.
                    dayLeft == day.date && dayRight == null -> {
                        dayText.setTextColor(getColor(R.color.white))
                        daySelectedBg.visible()
                    }

                    // If startDate equals endDate, that day stops here and gets the start
                    // drawable. For a range of the 3rd to the 7th, the 3rd gets
                    // bg_calendar_day_right here, the 4th to 6th match the next branch, and the
                    // 7th gets bg_calendar_day_left.
                    day.date == dayLeft -> {
                        dayText.setTextColor(getColor(R.color.white))
                        daySelectedBg.visible()
                        dayBg.setBackgroundResource(R.drawable.bg_calendar_day_right)
                    }

                    // The comparisons are strict, so the two end days fall to their own branches.
                    dayLeft != null && dayRight != null && day.date > dayLeft && day.date < dayRight -> {
                        dayText.setTextColor(getColor(R.color.black))
                        dayBg.setBackgroundResource(R.drawable.bg_calendar_day_full)
                    }

                    day.date == dayRight -> {
                        dayText.setTextColor(getColor(R.color.white))
                        daySelectedBg.visible()
                        dayBg.setBackgroundResource(R.drawable.bg_calendar_day_left)
                    }

                    else -> {
                        // Past or current days of this month outside any selection keep only the
                        // black number.
                        dayText.setTextColor(getColor(R.color.black))
                    }
                }
            } else if (dayLeft != null && dayRight != null && (
                (day.owner == DayOwner.PREVIOUS_MONTH && dayLeft.withDayOfMonth(1) == day.date.withDayOfMonth(1) && dayRight.withDayOfMonth(1) != day.date.withDayOfMonth(1)) ||
                (day.owner == DayOwner.NEXT_MONTH && dayLeft.withDayOfMonth(1) != day.date.withDayOfMonth(1) && dayRight.withDayOfMonth(1) == day.date.withDayOfMonth(1)) ||
                (dayLeft < day.date && dayRight > day.date && dayLeft.withDayOfMonth(1) != day.date.withDayOfMonth(1) && dayRight.withDayOfMonth(1) != day.date.withDayOfMonth(1)))
            ) {
                // Cells from other months get no number, only the band, so a range looks unbroken
                // across month edges. The checks compare both month and year.
                dayBg.setBackgroundResource(R.drawable.bg_calendar_day_full)
            }
        }
    }
}
