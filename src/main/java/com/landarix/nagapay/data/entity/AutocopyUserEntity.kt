/*
 * Holds one record about a followed account that Gson fills from JSON, where some keys are
 * renamed, such as hit_ratio into percent and closed_profit into profit.
 */
package com.landarix.nagapay.data.entity

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

/**
 * Money and ratio values use BigDecimal, and only the two trade counts are nullable.
 */
data class AutocopyUserEntity(
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("terminal_id")
    val terminalId: String,
    @SerializedName("follow_user_id")
    val followUserId: String,
    val state: String,
    val username: String,
    @SerializedName("hit_ratio")
    val percent: BigDecimal,
    @SerializedName("closed_profit")
    val profit: BigDecimal,
    @SerializedName("active_trades")
    val activeTrades: Int?,
    @SerializedName("closed_trades")
    val closedTrades: Int?,
    @SerializedName("advisor_currency")
    val currency: String,
)
