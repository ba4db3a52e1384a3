/*
 * Turns the selected dialog index into a leaderboard filter and reloads the leaderboard. Indices 0
 * to 4 map to all time, today, this week, this month and this year, so this order must match the
 * order of the dialog's items. Any other index reloads nothing. In every case the sort label is
 * refreshed after any reload call.
 */
package app.autocopy

import android.content.DialogInterface
import com.landarix.nagapay.presentation.entity.LeaderboardFilter

class LeaderboardFilterDialogListener(private val fragment: AutocopyFragment) : (DialogInterface, Int) -> Unit {

    override fun invoke(dialog: DialogInterface, which: Int) {
        when (which) {
            0 -> {
                fragment.loadLeaderboard(filter = LeaderboardFilter.ALL_TIME)
            }
            1 -> {
                fragment.loadLeaderboard(filter = LeaderboardFilter.TODAY)
            }
            2 -> {
                fragment.loadLeaderboard(filter = LeaderboardFilter.THIS_WEEK)
            }
            3 -> {
                fragment.loadLeaderboard(filter = LeaderboardFilter.THIS_MONTH)
            }
            4 -> {
                fragment.loadLeaderboard(filter = LeaderboardFilter.THIS_YEAR)
            }
        }
        fragment.updateSortLabel()
    }
}
