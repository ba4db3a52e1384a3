package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is a non-null String; eventTime stays unparsed text.
 */
data class ActivityFeedEntity(
    @b_2("event_time")
    val eventTime: String,
    @b_2("event_name")
    val eventName: String,
    @b_2("leader_user_name")
    val leaderUsername: String,
    @b_2("leader_user_id")
    val leaderUserId: String,
    @b_2("original_ticket")
    val originalTicket: String,
    val symbol: String,
    val name: String
)
