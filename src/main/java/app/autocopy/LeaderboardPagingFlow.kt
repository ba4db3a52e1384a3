/*
 * Turns a flow of paged leaderboard entities into paged LeaderboardUser items. Each collection
 * collects the upstream flow and maps every entity through the view model's leaderboardUserMapper.
 */
package app.autocopy

import androidx.paging.PagingData
import androidx.paging.map
import com.landarix.nagapay.data.entity.LeaderboardEntity
import com.landarix.nagapay.presentation.entity.LeaderboardUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LeaderboardPagingFlow(
    private val upstream: Flow<PagingData<LeaderboardEntity>>,
    private val viewModel: AutocopyViewModel
) : Flow<PagingData<LeaderboardUser>> {

    override suspend fun collect(collector: FlowCollector<PagingData<LeaderboardUser>>) {
        upstream.collect(object : FlowCollector<PagingData<LeaderboardEntity>> {
            override suspend fun emit(value: PagingData<LeaderboardEntity>) {
                // The mapper is looked up on the view model each time an item is transformed.
                collector.emit(value.map { entity -> viewModel.leaderboardUserMapper.transform(entity) })
            }
        })
    }
}
