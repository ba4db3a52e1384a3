/*
 * Reloads transactions with no date range for the current terminalId, then clears the filter
 * selection.
 */
package crypto.transactions

class ReloadTransactionsAction(private val viewModel: CryptoTransactionsFragment) : () -> Unit {
    override fun invoke() {
        viewModel.createViewModel().loadTransactions(viewModel.createViewModel().terminalId)
        viewModel.setFilterSelected(false)
    }
}
