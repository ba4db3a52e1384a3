/*
 * Wraps a paged transaction flow so that each emitted PagingData is filtered by title before it
 * reaches the downstream collector.
 */
package app.cardtransaction

import androidx.paging.PagingData
import androidx.paging.filter
import com.landarix.nagapay.presentation.entity.CardTransaction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Keeps only transactions whose title contains the query, ignoring case.
class SearchTransactionsFlow(
    private val flow: Flow<PagingData<CardTransaction>>,
    private val query: String
) : Flow<PagingData<CardTransaction>> {
    /**
     * Each collect starts a fresh collection of the upstream flow, using the same query.
     */
    override suspend fun collect(
        collector: FlowCollector<PagingData<CardTransaction>>
    ) {
        flow.collect(SearchTransactionsCollector(collector, query))
    }

    private class SearchTransactionsCollector(
        private val collector: FlowCollector<PagingData<CardTransaction>>,
        private val query: String
    ) : FlowCollector<PagingData<CardTransaction>> {
        override suspend fun emit(value: PagingData<CardTransaction>) =
            collector.emit(value.filtered())

        private fun PagingData<CardTransaction>.filtered(): PagingData<CardTransaction> {
            // An empty query keeps every item, since any title contains the empty string. The
            // query "cof" keeps a transaction titled "Coffee Shop".
            return filter {
                (it.title.contains(query, ignoreCase = true))
            }
        }
    }
}
