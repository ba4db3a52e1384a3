package app.caltanex

import android.view.View
import crypto.transactions.CryptoTransactionsFragment

/**
 * Focus on the transactions' search field opens the search bar (clear button in place of the
 * search icon).
 */
class SearchFocusChangeListener(private val fragment: CryptoTransactionsFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) fragment.expandSearch()
    }
}
