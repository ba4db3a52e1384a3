/*
 * Clears the investments screen by cancelling the order and symbol jobs and emptying both
 * adapters. It then fades the layout through to the state set by ShowEmptyStateAction.
 */
package app.investments

import com.google.android.material.transition.MaterialFadeThrough
import app.extensions.beginTransition
class ResetInvestmentsAction(val fragment: InvestmentsFragment) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.createViewModel()
        viewModel.cancelJob(viewModel.ordersState)
        viewModel.cancelJob(viewModel.symbolsState)
        fragment.investmentsAdapter.updateOrders(arrayListOf())
        fragment.watchlistAdapter.setSymbolGroups(hashMapOf())
        val transition = MaterialFadeThrough().apply {
            // With no secondary animator, only the fade runs, over 500 ms.
            secondaryAnimatorProvider = null
            setDuration(500L)
        }
        beginTransition(fragment.binding.investmentsLayout, transition, ShowEmptyStateAction(fragment))
    }

}
