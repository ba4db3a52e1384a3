/*
 * Refreshes the card transactions screen by reapplying its filter with a reset adapter state and
 * then hiding the calendar.
 */
package app.cardtransaction

import com.landarix.nagapay.presentation.main.home.cardTransaction.CardTransactionsFragment

class FragmentRefreshAction(private val fragment: CardTransactionsFragment) : () -> Unit {
    override fun invoke(): Unit {
        fragment.applyFilter(resetAdapterState = true)
        fragment.setCalendarVisible(false)
    }
}
