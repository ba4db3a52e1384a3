/*
 * Pushes every PagingData from the search results flow into the fragment's adapter, which adds day
 * headers. collectLatest drops work for an older emission once a newer one arrives.
 */
package app.cardtransaction

import androidx.paging.PagingData
import com.landarix.nagapay.presentation.entity.CardTransaction
import com.landarix.nagapay.presentation.main.home.cardTransaction.CardTransactionsFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend inline fun CardTransactionsFragment.collectSearchTransactions(receivedTransactionsFlow: Flow<PagingData<CardTransaction>>) {
    receivedTransactionsFlow.collectLatest {
        adapter.setTransactions(requireContext(), it)
    }
}
