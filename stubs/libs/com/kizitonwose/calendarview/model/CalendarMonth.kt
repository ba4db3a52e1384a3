// Stand-in for kizitonwose CalendarView 1.x (com.kizitonwose.calendarview), written for this build from the app's calls.
package com.kizitonwose.calendarview.model

import java.time.DayOfWeek
import java.time.YearMonth

/**
 * One month as whole weeks: days of the previous and next month fill the first and last week
 * (owners PREVIOUS_MONTH / NEXT_MONTH).
 */
class CalendarMonth(val yearMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
    val weekDays: List<List<CalendarDay>>

    init {
        val first = yearMonth.atDay(1)
        val lead = (first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7
        val weeks = (lead + yearMonth.lengthOfMonth() + 6) / 7
        val start = first.minusDays(lead.toLong())
        weekDays = (0 until weeks).map { week ->
            (0 until 7).map { index ->
                val date = start.plusDays((week * 7 + index).toLong())
                val order = YearMonth.from(date).compareTo(yearMonth)
                val owner = when {
                    order < 0 -> DayOwner.PREVIOUS_MONTH
                    order > 0 -> DayOwner.NEXT_MONTH
                    else -> DayOwner.THIS_MONTH
                }
                CalendarDay(date, owner)
            }
        }
    }
}
