/*
 * Hides the investments, deposit and watchlist placeholders and starts both loading indicators.
 * ResetInvestmentsAction runs it inside a transition.
 */
package app.investments

import app.ui.util.setGone

class ShowEmptyStateAction(val fragment: InvestmentsFragment) : () -> Unit {

    override fun invoke() {
        fragment.binding.emptyInvestmentsPlaceholder.root.setGone()
        fragment.binding.emptyInvestmentsDepositPlaceholder.root.setGone()
        fragment.binding.investmentsLoading.startLoading()
        fragment.binding.emptyWatchlistPlaceholder.root.setGone()
        fragment.binding.watchlistLoading.startLoading()

    }

}
