/*
 * Applies a date range the user picked to the fragment. It stores both dates, switches the period
 * to CUSTOM, reloads the history, shows the formatted dates and hides the calendar.
 */
package app.seldemex

import com.landarix.nagapay.presentation.entity.SeldeMexPeriod
import com.landarix.nagapay.presentation.main.invest.seldeMex.SeldeMexFragment
import app.extensions.formatLocalDate
import java.time.LocalDate
import app.ui.util.setVisible

internal class CustomDateRangeListener(private val fragment: SeldeMexFragment) :
    (LocalDate, LocalDate) -> Unit {

    override fun invoke(newStartDate: LocalDate, newEndDate: LocalDate) {
        fragment.startDate = newStartDate
        fragment.endDate = newEndDate

        // The dates and period are assigned before loadHistory(false) runs, so the reload can read
        // the new range.
        fragment.period = SeldeMexPeriod.CUSTOM
        fragment.loadHistory(false)

        fragment.binding.startDateText.text = newStartDate.formatLocalDate("dd MMM yyyy")
        fragment.binding.endDateText.text = newEndDate.formatLocalDate("dd MMM yyyy")
        fragment.binding.customDateLayout.setVisible()
        fragment.updateCalendarVisibility(false)
    }


}
