/*
 * Builds paged transaction lists for the card transactions screen, either all transactions or only
 * one card's, depending on the card in the navigation argument. loadTransactions picks a cloud
 * source query and wraps it in MapperOperator, which turns each page of entities into presentation
 * transactions. It then caches the result in viewModelScope. The date range, a reload flag and the
 * last built flow sit in public mutable fields that callers read and set.
 */
package app.cardtransaction

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.base.BaseViewModel
import app.data.repository.CardRepository
import app.extensions.formatDate
import app.extensions.toLocalDateTime
import app.user.UserManager
import com.landarix.nagapay.data.entity.CardTransactionEntity
import com.landarix.nagapay.presentation.entity.Card
import com.landarix.nagapay.presentation.entity.CardTransaction
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.mapper.CardTransactionMapper
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CardTransactionsViewModel(
    private val cardRepository: CardRepository,
    private val userManager: UserManager,
    private val transactionMapper: CardTransactionMapper
) : BaseViewModel() {

    var reloadPending: Boolean = false
    var startDate: LocalDate? = null
    var endDate: LocalDate? = null
    var transactionsFlow: Flow<PagingData<CardTransaction>>? = null

    /**
     * Read once when the view model is created, so later changes to the user's currency are not
     * reflected here.
     */
    val currency: Currency = userManager.user
        .contisData.currency

    private val navArgs: CardTransactionsFragmentArgs by navArgs()

    // Loads all transactions for the empty card, otherwise only those of the selected card (page size 50).
    fun loadTransactions(from: LocalDate?, to: LocalDate?): Flow<PagingData<CardTransaction>> {
        // A null bound stays null; otherwise each date is converted to a date-time and formatted.
        // For example, a call with from set and to null sends a formatted start and no end.
        val entities: Flow<PagingData<CardTransactionEntity>> = if (navArgs.card == Card.EMPTY_CARD) {
            cardRepository.cloudDataSource.getCardTransactions(
                if (from != null) from.toLocalDateTime().formatDate() else null,
                if (to != null) to.toLocalDateTime().formatDate() else null,
                50
            )
        } else {
            val cardId = navArgs.card.id
            cardRepository.cloudDataSource.observeCardTransactions(
                cardId,
                if (from != null) from.toLocalDateTime().formatDate() else null,
                if (to != null) to.toLocalDateTime().formatDate() else null,
                50
            )
        }
        // Mapping comes before cachedIn, so cached pages already hold CardTransaction values and a
        // new collector of the returned flow does not run the mapper on them again.
        return MapperOperator(entities).cachedIn(viewModelScope)
    }

    // Maps every emitted page of entities to presentation transactions.
    private inner class MapperOperator(
        private val flow: Flow<PagingData<CardTransactionEntity>>
    ) : Flow<PagingData<CardTransaction>> {
        /**
         * Cold: each collect starts a new collection of the upstream flow.
         */
        override suspend fun collect(
            collector: FlowCollector<PagingData<CardTransaction>>
        ) {
            flow.collect(MapperCollector(collector))
        }

        private inner class MapperCollector(
            private val collector: FlowCollector<PagingData<CardTransaction>>
        ) : FlowCollector<PagingData<CardTransactionEntity>> {
            override suspend fun emit(value: PagingData<CardTransactionEntity>) =
                collector.emit(value.transform())

            private fun PagingData<CardTransactionEntity>.transform() =
                map { transactionMapper.transform(it) }
        }
    }
}
