/*
 * Holds the autocopy screen's repository, its two mappers and mutable state. The paging flows read
 * leaderboardUserMapper and activityFeedMapper from here, and filter starts at THIS_MONTH.
 */
package app.autocopy

import androidx.paging.PagingData
import app.base.BaseViewModel
import app.data.repository.TradingRepository
import com.landarix.nagapay.presentation.entity.ActivityFeed
import com.landarix.nagapay.presentation.entity.LeaderboardFilter
import com.landarix.nagapay.presentation.entity.LeaderboardUser
import com.landarix.nagapay.presentation.entity.mapper.ActivityFeedMapper
import com.landarix.nagapay.presentation.entity.mapper.LeaderboardUserMapper
import kotlinx.coroutines.flow.Flow

class AutocopyViewModel(
    val tradingRepository: TradingRepository,
    val leaderboardUserMapper: LeaderboardUserMapper,
    val activityFeedMapper: ActivityFeedMapper
) : BaseViewModel() {

    var initialized: Boolean = false

    /**
     * The leaderboard flow and the activity flow are both null until something assigns them, so
     * readers must handle the null case.
     */
    var leaderboardFlow: Flow<PagingData<LeaderboardUser>>? = null

    var activityFeedFlow: Flow<PagingData<ActivityFeed>>? = null

    var filter: LeaderboardFilter = LeaderboardFilter.THIS_MONTH
}
