/*
 * Hands the chosen start and end dates as one Pair, keyed request_choose_time_period, through the
 * dialog's setPreviousBackStackResult, then dismisses the dialog.
 */
package calendarDialog

import com.landarix.nagapay.presentation.main.home.calendar.CalendarDialog
import java.time.LocalDate
import app.ui.util.setPreviousBackStackResult

class CalendarDialogCallback(
    private val dialog: CalendarDialog
) : Function2<LocalDate, LocalDate, Unit> {
    override fun invoke(startDate: LocalDate, endDate: LocalDate) {
        dialog.setPreviousBackStackResult(
            "request_choose_time_period",
            Pair(startDate, endDate)
        )
        dialog.dismiss()
    }
}
