/*
 * Opens the trader details screen for the tapped leaderboard user, passing only that user's id
 * through the fragment's navigateSafely helper.
 */
package app.autocopy

import app.invest.NavigateToTraderDetailsDirections
import app.ui.util.navigateSafely
import com.landarix.nagapay.presentation.entity.LeaderboardUser

class LeaderboardUserClickHandler(private val fragment: AutocopyFragment) : Function1<LeaderboardUser, Unit> {

    override fun invoke(user: LeaderboardUser) {
        fragment.navigateSafely(NavigateToTraderDetailsDirections(user.userId))
    }
}
