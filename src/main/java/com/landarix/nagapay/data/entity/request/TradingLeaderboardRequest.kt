package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName

/**
 * @property mainFilter String
 * @property timeframe String
 * @property maxDistance Int
 * @property pageNumber Int
 * @property pageSize Int
 * @property myFriends String?
 * @property myFollowers String?
 * @property myLeaders String?
 * @constructor
 */
data class TradingLeaderboardRequest(
    @SerializedName("main_filter")
    val mainFilter: String = "total_net_profit",
    @SerializedName("timeframe_filter")
    val timeframe: String,
    @SerializedName("max_distance")
    val maxDistance: Int = -1,
    @SerializedName("page_number")
    val pageNumber: Int,
    @SerializedName("page_size")
    val pageSize: Int,
    @SerializedName("my_friends")
    val myFriends: String? = null,
    @SerializedName("my_followers")
    val myFollowers: String? = null,
    @SerializedName("my_leaders")
    val myLeaders: String? = null
)
