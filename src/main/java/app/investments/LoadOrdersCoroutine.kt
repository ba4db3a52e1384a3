/*
 * Fetches active orders from the repository and maps a success into Order objects, while Loading
 * and Error pass through with no data. On success the list is sorted newest first, and every order
 * takes the trading account's currency.
 */
package app.investments

import com.landarix.nagapay.presentation.entity.Order
import com.landarix.nagapay.presentation.entity.TradingAccount
import naga.api.Resource

suspend fun InvestmentsViewModel.loadOrders(tradingAccount: TradingAccount): Resource<ArrayList<Order>> {
    return when (val result = tradingRepository.getActiveOrders()) {
        is Resource.Loading -> {
            Resource.Loading<ArrayList<Order>>()
        }
        is Resource.Error -> {
            Resource.Error<ArrayList<Order>>(
                result.error
            )
        }
        is Resource.Success -> {
            Resource.Success(orderMapper.transform(result.data))
        }
    }.apply {
        if (this is Resource.Success) {
            // The list is sorted in place.
            if (data.count() > 1) data.sortWith(CreatedTimeComparator())
            data.forEach { order ->
                order.currency = tradingAccount.currency
            }
        }
    }
}

class CreatedTimeComparator : Comparator<Order> {
    override fun compare(o1: Order, o2: Order): Int {
        // Comparing o2 to o1 orders by createdTime descending.
        return o2.createdTime.compareTo(o1.createdTime)
    }
}
