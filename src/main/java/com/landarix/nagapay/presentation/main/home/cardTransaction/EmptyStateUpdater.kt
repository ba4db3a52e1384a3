/*
 * Chooses which empty-state placeholder the card transaction list shows, using one paging
 * load-state snapshot plus the fragment's adapter, search text and view model.
 */
package com.landarix.nagapay.presentation.main.home.cardTransaction

import androidx.paging.CombinedLoadStates
import app.ui.util.getTextString
import app.ui.util.setGone
import app.ui.util.setVisible

class EmptyStateUpdater(
    private val loadStates: CombinedLoadStates,
    private val fragment: CardTransactionsFragment
) : () -> Unit {
    override fun invoke() {
        if (loadStates.append.endOfPaginationReached && fragment.adapter.itemCount == 0) {
            // An empty search with no pending reload means the account has no transactions;
            // otherwise the search placeholder is shown.
            if (fragment.binding.searchEditText.getTextString()
                    .isEmpty() && !fragment.viewModel.reloadPending
            ) {
                fragment.binding.emptyTransactionsPlaceholder.root.setVisible()
            } else {
                fragment.binding.emptySearchPlaceholder.root.setVisible()
            }
        } else {
            // Any items, or more pages still to come, hide both placeholders.
            fragment.binding.emptySearchPlaceholder.root.setGone()
            fragment.binding.emptyTransactionsPlaceholder.root.setGone()
        }
        fragment.binding.loadStateView.invalidate()
    }
}
