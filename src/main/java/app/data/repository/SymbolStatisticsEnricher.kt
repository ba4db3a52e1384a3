/*
 * Loads statistics for one symbol and copies the market-open status and the nearest opening and
 * closing times into them from a market-hours call for the same symbol. Both calls run in sequence
 * on each invoke, and the statistics Resource is returned whatever the market-hours call yields.
 */
package app.data.repository

import app.extensions.getSuccessData
import app.extensions.isSuccess
import com.landarix.nagapay.data.entity.MarketOpenTimeEntity
import com.landarix.nagapay.data.entity.SymbolStatisticsEntity
import com.landarix.nagapay.data.entity.request.MarketOpenTimesRequest
import com.landarix.nagapay.data.entity.request.SymbolStatisticsRequest
import naga.api.Resource

class SymbolStatisticsEnricher(val repository: TradingRepository, val request: SymbolStatisticsRequest) {
    suspend operator fun invoke(): Resource<SymbolStatisticsEntity> {
        var symbolStatisticsResource: Resource<SymbolStatisticsEntity> = repository.cloudDataSource.getSymbolStatistics(request)
        var marketOpenTimesRequest: MarketOpenTimesRequest = MarketOpenTimesRequest(arrayListOf(request.symbol))
        // Market hours are requested even when the statistics call failed, and their result is
        // then discarded.
        var marketOpenTimesResource: Resource<ArrayList<MarketOpenTimeEntity>> = repository.cloudDataSource.getMarketOpenTimes(marketOpenTimesRequest)
        // Market fields are written only when both calls succeed and at least one entry comes
        // back. The first entry is used.
        if (symbolStatisticsResource.isSuccess() && marketOpenTimesResource.isSuccess() && marketOpenTimesResource.getSuccessData().size > 0) {
            var terminalEntity: MarketOpenTimeEntity = marketOpenTimesResource.getSuccessData().get(0)
            symbolStatisticsResource.getSuccessData().isMarketOpen = terminalEntity.isMarketOpen
            symbolStatisticsResource.getSuccessData().nearestOpening = terminalEntity.nearestOpening
            symbolStatisticsResource.getSuccessData().nearestClosing = terminalEntity.nearestClosing
        }
        return symbolStatisticsResource
    }

}
