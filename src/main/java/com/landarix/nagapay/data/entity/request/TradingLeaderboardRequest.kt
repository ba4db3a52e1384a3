package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName as b_2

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
    @b_2("main_filter")
    val mainFilter: String = "total_net_profit",
    @b_2("timeframe_filter")
    val timeframe: String,
    @b_2("max_distance")
    val maxDistance: Int = -1,
    @b_2("page_number")
    val pageNumber: Int,
    @b_2("page_size")
    val pageSize: Int,
    @b_2("my_friends")
    val myFriends: String? = null,
    @b_2("my_followers")
    val myFollowers: String? = null,
    @b_2("my_leaders")
    val myLeaders: String? = null
)
