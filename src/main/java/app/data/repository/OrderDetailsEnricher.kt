/*
 * Fetches one order's details for a ticket and account, then fills in instrument fields from the
 * repository's cached symbol terminals. For orders that are still open it also adds market hours
 * from a second call. invoke makes at most two cloud calls in sequence, and the second runs only
 * when the first succeeds with an open order. The entity is mutated in place, so the result is
 * always the first call's Resource.
 */
package app.data.repository

import app.extensions.getSuccessData
import app.extensions.isSuccess
import com.landarix.nagapay.data.entity.MarketOpenTimeEntity
import com.landarix.nagapay.data.entity.OrderDetailsEntity
import com.landarix.nagapay.data.entity.SymbolTerminalEntity
import com.landarix.nagapay.data.entity.request.MarketOpenTimesRequest
import naga.api.Resource

class OrderDetailsEnricher(val repository: TradingRepository, val orderTicket: String, val accountId: String) {
    suspend operator fun invoke(): Resource<OrderDetailsEntity> {
        var orderDetailsResource: Resource<OrderDetailsEntity> = repository.cloudDataSource.getOrderDetails(orderTicket, accountId)
        when (orderDetailsResource) {
            is Resource.Success -> {
                var chartDataEntity: OrderDetailsEntity = orderDetailsResource.data
                var symbolTerminalEntity: SymbolTerminalEntity? = repository.symbolTerminals.find { symbolTerminalEntity -> symbolTerminalEntity.symbol == chartDataEntity.symbol }
                chartDataEntity.name = symbolTerminalEntity?.name ?: ""
                // Without a matching terminal, name becomes empty, tickValue, digits and point
                // become null, and lot size defaults to 1.0. A terminal lot size of 100 yields
                // BigDecimal 100.0.
                chartDataEntity.lotSize = (symbolTerminalEntity?.lotSize?.toDouble() ?: 1.0).toBigDecimal()
                chartDataEntity.tickValue = symbolTerminalEntity?.tickValue
                chartDataEntity.digits = symbolTerminalEntity?.digits
                chartDataEntity.point = symbolTerminalEntity?.point
                // An open order has no close price yet, so the open price stands in for it
                if (!chartDataEntity.isClosed) {
                    chartDataEntity.closePrice = chartDataEntity.openPrice
                }
            }
            is Resource.Error, is Resource.Loading -> {
            }
        }
        // Errors, loading states and closed orders are returned unchanged, so market hours are
        // looked up only for open orders.
        if (!(orderDetailsResource.isSuccess()) || orderDetailsResource.getSuccessData().isClosed) {
            return orderDetailsResource
        } else {
            var marketOpenTimesRequest: MarketOpenTimesRequest = MarketOpenTimesRequest(arrayListOf(orderDetailsResource.getSuccessData().symbol))
            var marketOpenTimesResource: Resource<ArrayList<MarketOpenTimeEntity>> = repository.cloudDataSource.getMarketOpenTimes(marketOpenTimesRequest)
            // A failed or empty market-hours response leaves the market fields unset but still
            // returns success. Only the first entry is used, since the request names one symbol.
            if (marketOpenTimesResource.isSuccess() && marketOpenTimesResource.getSuccessData().size > 0) {
                var terminalEntity: MarketOpenTimeEntity = marketOpenTimesResource.getSuccessData().get(0)
                orderDetailsResource.getSuccessData().isMarketOpen = terminalEntity.isMarketOpen
                orderDetailsResource.getSuccessData().nearestOpening = terminalEntity.nearestOpening
                orderDetailsResource.getSuccessData().nearestClosing = terminalEntity.nearestClosing
            }
            return orderDetailsResource
        }
    }

}
