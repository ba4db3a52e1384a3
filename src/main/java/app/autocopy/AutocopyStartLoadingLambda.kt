/*
 * Clears both the leaderboard list and the activity list by submitting empty PagingData to each of
 * the fragment's adapters in turn.
 */
package app.autocopy

import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineScope

class AutocopyStartLoadingLambda(
    private val fragment: AutocopyFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.leaderboardAdapter.submitData(PagingData.empty())
        fragment.activityAdapter.submitData(PagingData.empty())
    }
}
