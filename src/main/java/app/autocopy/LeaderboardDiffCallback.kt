/*
 * Compares leaderboard users for paging diffs. Both checks use equals, so two users count as the
 * same item only when LeaderboardUser equality says they match.
 */
package app.autocopy

import androidx.recyclerview.widget.DiffUtil
import com.landarix.nagapay.presentation.entity.LeaderboardUser

class LeaderboardDiffCallback : DiffUtil.ItemCallback<LeaderboardUser>() {
    override fun areContentsTheSame(oldItem: LeaderboardUser, newItem: LeaderboardUser): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: LeaderboardUser, newItem: LeaderboardUser): Boolean {
        return oldItem == newItem
    }
}
