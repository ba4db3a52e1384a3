package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

/**
 * One page of the leaderboard.
 */
data class LeaderboardDataEntity(
    @SerializedName("all_users")
    val allUsers: ArrayList<LeaderboardEntity>,
)
