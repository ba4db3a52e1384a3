/*
 * Callback for a picked start and end date: it applies both as the fragment's filter and then
 * hides the calendar, in that order.
 */
package app.cardtransaction

import com.landarix.nagapay.presentation.main.home.cardTransaction.CardTransactionsFragment
import java.time.LocalDate

class DateRangeListener(
    private val fragment: CardTransactionsFragment,
) : (LocalDate, LocalDate) -> Unit {
    override fun invoke(startDate: LocalDate, endDate: LocalDate) {
        with(fragment) {
            applyFilter(startDate = startDate, endDate = endDate)
            setCalendarVisible(isVisible = false)
        }
    }
}
