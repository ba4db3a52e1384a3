package app.data.repository

import com.landarix.nagapay.data.entity.OrderDetailsEntity
import com.landarix.nagapay.data.entity.SymbolStatisticsEntity
import com.landarix.nagapay.data.entity.request.SymbolStatisticsRequest
import naga.api.Resource

/**
 * The repository calls that live in their own classes (the enrichers beside this file), under the
 * names their callers use.
 */
suspend fun TradingRepository.getSymbolStatistics(request: SymbolStatisticsRequest): Resource<SymbolStatisticsEntity> =
    SymbolStatisticsEnricher(this, request)()

suspend fun TradingRepository.orderDetails(orderTicket: String, accountId: String): Resource<OrderDetailsEntity> =
    OrderDetailsEnricher(this, orderTicket, accountId)()
