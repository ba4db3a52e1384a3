/*
 * Turns a flow of paged activity feed entities into paged ActivityFeed items. Collecting it
 * collects the upstream flow and re-emits each PagingData with every entity passed through the
 * view model's activityFeedMapper.
 */
package app.autocopy

import androidx.paging.PagingData
import androidx.paging.map
import com.landarix.nagapay.data.entity.ActivityFeedEntity
import com.landarix.nagapay.presentation.entity.ActivityFeed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActivityFeedPagingFlow(
    private val upstream: Flow<PagingData<ActivityFeedEntity>>,
    private val viewModel: AutocopyViewModel
) : Flow<PagingData<ActivityFeed>> {

    override suspend fun collect(collector: FlowCollector<PagingData<ActivityFeed>>) {
        upstream.collect(object : FlowCollector<PagingData<ActivityFeedEntity>> {
            override suspend fun emit(value: PagingData<ActivityFeedEntity>) {
                // The mapper is looked up on the view model each time an item is transformed, not
                // captured once when the flow is built.
                collector.emit(value.map { entity -> viewModel.activityFeedMapper.transform(entity) })
            }
        })
    }
}
