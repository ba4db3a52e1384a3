/*
 * Logs the top-up tap, then navigates from the card transactions fragment to the top-up graph,
 * passing the home pager's first card.
 */
package com.landarix.nagapay.presentation.main.home

import com.landarix.nagapay.presentation.main.home.cardTransaction.CardTransactionsFragment
import com.landarix.nagapay.presentation.manager.analytics.A
import com.landarix.nagapay.presentation.manager.analytics.log
import app.ui.home.NavigateToTopUpGraph
import app.ui.util.navigateSafely

class TapTopUpAction(
    private val cardTransactionsFragment: CardTransactionsFragment,
    private val homeFragment: HomeFragment
) : () -> Unit {

    override fun invoke() {
        log(A.Event.tapTopUp())
        cardTransactionsFragment.navigateSafely(
            NavigateToTopUpGraph(
                homeFragment.pagerAdapter.cards.first()
            )
        )
    }
}
