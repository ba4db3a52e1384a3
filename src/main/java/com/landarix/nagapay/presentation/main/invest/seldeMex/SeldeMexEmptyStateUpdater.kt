/*
 * Updates a paging screen's empty-history placeholder from one CombinedLoadStates snapshot. It
 * reads the append state and the fragment's adapter item count, shows or hides the placeholder,
 * and then always hides the loader.
 */
package com.landarix.nagapay.presentation.main.invest.seldeMex

import androidx.paging.CombinedLoadStates
import app.ui.util.setGone
import app.ui.util.setVisible

class SeldeMexEmptyStateUpdater(
    private val state: CombinedLoadStates,
    private val fragment: SeldeMexFragment,
) : () -> Unit {

    override fun invoke() {
        // The placeholder is shown only once paging has finished and nothing was loaded
        when (state.append.endOfPaginationReached) {
            true -> {
                if (fragment.adapter.itemCount == 0)
                    fragment.binding.emptyHistoryPlaceholder.root.setVisible()
                else
                    fragment.binding.emptyHistoryPlaceholder.root.setGone()
            }
            else -> fragment.binding.emptyHistoryPlaceholder.root.setGone()
        }
        // This runs after every branch, so the loader is hidden even while more pages remain to be
        // appended.
        fragment.binding.loader.hide()
    }
}
