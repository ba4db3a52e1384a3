/*
 * When called as a plain no-argument function, it logs a top-up tap to analytics and then, via the
 * transactions fragment, navigates to the top-up flow for the card taken from the details
 * fragment's arguments.
 */
package com.landarix.nagapay.presentation.main.home.cardDetails

import com.landarix.nagapay.presentation.main.home.cardTransaction.CardTransactionsFragment
import com.landarix.nagapay.presentation.manager.analytics.A
import com.landarix.nagapay.presentation.manager.analytics.log

import app.ui.home.NavigateToTopUpGraph
import app.ui.util.navigateSafely

class TopUpAction(
    private val transactionsFragment: CardTransactionsFragment,
    private val detailsFragment: CardDetailsFragment
) : () -> Unit {
    override fun invoke() {
        log(A.Event.tapTopUp())
        transactionsFragment.navigateSafely(NavigateToTopUpGraph(detailsFragment.args.card))
    }
}
