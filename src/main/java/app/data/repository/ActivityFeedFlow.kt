/*
 * Wraps a paging flow of activity feed entries so that every page carries display names taken from
 * the repository's symbol terminals. Collecting the wrapper collects the upstream through
 * ActivityFeedCollector. That collector maps each emitted PagingData and forwards it downstream,
 * one emission for each upstream emission.
 */
package app.data.repository

import androidx.paging.PagingData
import androidx.paging.map
import com.landarix.nagapay.data.entity.ActivityFeedEntity
import com.landarix.nagapay.data.entity.SymbolTerminalEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActivityFeedFlow(val upstream: Flow<PagingData<ActivityFeedEntity>>, val repository: TradingRepository) : Flow<PagingData<ActivityFeedEntity>> {
    override suspend fun collect(collector: FlowCollector<PagingData<ActivityFeedEntity>>) {
        upstream.collect(ActivityFeedCollector(collector, repository))
    }
    class ActivityFeedCollector(val collector: FlowCollector<PagingData<ActivityFeedEntity>>, val repository: TradingRepository) : FlowCollector<PagingData<ActivityFeedEntity>> {
        override suspend fun emit(it: PagingData<ActivityFeedEntity>) {
            // Shows the terminal's name for each entry's symbol, falling back to the symbol itself
            var data: PagingData<ActivityFeedEntity> = it.map { activityFeedEntity ->
                val symbolTerminalEntity: SymbolTerminalEntity? = repository.symbolTerminals.find { symbolTerminalEntity -> symbolTerminalEntity.symbol == activityFeedEntity.symbol }
                activityFeedEntity.copy(name = symbolTerminalEntity?.name ?: activityFeedEntity.symbol)
            }
            collector.emit(data)
        }
    }
}
