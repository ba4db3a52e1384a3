package app.investments

import app.ui.transition.FadeTransition
import app.util.beginTransition

class ResetInvestmentsAction(val fragment: InvestmentsFragment) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.createViewModel()
        // Jobs are cancelled first so late results can't refill the cleared adapters.
        viewModel.cancelJob(viewModel.ordersState)
        viewModel.cancelJob(viewModel.symbolsState)
        fragment.investmentsAdapter.updateOrders(arrayListOf())
        fragment.watchlistAdapter.updateItems(hashMapOf())
        // A null target fades every view; the fade lasts 500 ms.
        val transition = FadeTransition().apply {
            target = null
            setDuration(500L)
        }
        beginTransition(fragment.binding.investmentsLayout, transition, ShowEmptyStateAction(fragment))
    }

}
