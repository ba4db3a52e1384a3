/*
 * Describes one activity feed event as a set of strings; most JSON keys are snake_case, while
 * symbol and name use their property names as keys.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

data class ActivityFeedEntity(
    @SerializedName("event_time")
    val eventTime: String,
    @SerializedName("event_name")
    val eventName: String,
    @SerializedName("leader_user_name")
    val leaderUsername: String,
    @SerializedName("leader_user_id")
    val leaderUserId: String,
    @SerializedName("original_ticket")
    val originalTicket: String,
    val symbol: String,
    val name: String
)
