/*
 * Passes each PagingData emitted by the flow to the leaderboard adapter. collectLatest cancels an
 * unfinished submitData when a newer emission arrives, and observe suspends until the flow ends or
 * the calling coroutine is cancelled.
 */
package app.autocopy

import androidx.paging.PagingData
import com.landarix.nagapay.presentation.entity.LeaderboardUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

private class ObserveLeaderboardPagingCoroutine(
    private val flow: Flow<PagingData<LeaderboardUser>>,
    private val fragment: AutocopyFragment
) {
    suspend fun observe() =
        this.flow.collectLatest { pagingData ->
            fragment.leaderboardAdapter.submitData(pagingData)
        }
}
