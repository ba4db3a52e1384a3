/*
 * A leaderboard click handler that does nothing with the clicked user.
 */
package app.autocopy

import com.landarix.nagapay.presentation.entity.LeaderboardUser

object LeaderboardDefaultClickListener : (LeaderboardUser) -> Unit {
    override fun invoke(item: LeaderboardUser) {
    }
}
