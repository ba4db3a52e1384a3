/*
 * Shows a bottom sheet calendar whose range runs from twelve months before the current month up to
 * the current month. The calendar's filter header is hidden, its confirm action goes to
 * CalendarDialogCallback, and the close button dismisses the sheet allowing state loss.
 */
package com.landarix.nagapay.presentation.main.home.calendar

import app.bottomsheet.BaseBottomSheetFragment
import calendarDialog.CalendarDialogCallback
import ui.binding.CalendarFilterBinding
import com.landarix.nagapay.databinding.DialogCalendarBinding
import app.ui.util.setGone
import java.time.YearMonth

class CalendarDialog : BaseBottomSheetFragment() {

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Inflated on first access; NONE skips locking, so the binding must only be touched from one
     * thread.
     */
    private val bindingDelegate = lazy(LazyThreadSafetyMode.NONE) {
        DialogCalendarBinding.inflate(layoutInflater)
    }

    override val binding: DialogCalendarBinding get() = bindingDelegate.value

    override fun setupViews() {
        // Binds the filter layout inside the calendar view only to reach and hide its header.
        val calendarFilter = CalendarFilterBinding.bind(binding.accountCalendar)
        calendarFilter.headerLayout.setGone()
        binding.accountCalendar.apply {
            val yearMonth = YearMonth.now()
            updateDateRange(yearMonth.minusMonths(12), yearMonth)
            onConfirmClickListener = CalendarDialogCallback(this@CalendarDialog)
        }
    }

    override val isFitToContent: Boolean = false

    override fun setupListeners() {
        binding.close.setOnClickListener { dismissAllowingStateLoss() }
    }
}
