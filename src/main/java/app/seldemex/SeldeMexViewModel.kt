/*
 * Serves paged order history for an optional date range, mapping each item through
 * OrderHistoryMapper and caching pages in the view-model scope. historyFlow starts unfiltered and
 * can be replaced by a later loadHistory result.
 */
package app.seldemex

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.base.BaseViewModel
import app.data.repository.TradingRepository
import app.extensions.formatApiDate
import com.landarix.nagapay.presentation.entity.OrderHistory
import com.landarix.nagapay.presentation.entity.mapper.OrderHistoryMapper
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SeldeMexViewModel(
    val tradingRepository: TradingRepository,
    val orderHistoryMapper: OrderHistoryMapper
) : BaseViewModel() {

    /**
     * Constructor properties are set before this initialiser runs, so loadHistory can use them.
     */
    var historyFlow: Flow<PagingData<OrderHistory>>? = loadHistory(null, null)

    fun loadHistory(
        from: LocalDate?,
        to: LocalDate?
    ): Flow<PagingData<OrderHistory>> {
        val fromStr = from?.formatApiDate()
        val toStr = to?.formatApiDate()
        // A missing from or to date is sent as null instead of being formatted.
        val result = tradingRepository.cloudDataSource.getOrderHistory(fromStr, toStr, 10)
            .map { it.map { orderHistoryMapper.transform(it) } }

        // cachedIn shares loaded pages across collectors for the view model's lifetime.
        return result.cachedIn(viewModelScope)
    }
}
