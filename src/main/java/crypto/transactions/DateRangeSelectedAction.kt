/*
 * Reloads transactions for a picked date range using the terminalId from createViewModel(), then
 * turns the filter selection off.
 */
package crypto.transactions

import java.time.LocalDate

class DateRangeSelectedAction(
    private val viewModel: CryptoTransactionsFragment,
) : (LocalDate, LocalDate) -> Unit {
    override fun invoke(startDate: LocalDate, endDate: LocalDate) {
        viewModel.createViewModel().loadTransactions(viewModel.createViewModel().terminalId, startDate, endDate)
        viewModel.setFilterSelected(false)
    }
}
