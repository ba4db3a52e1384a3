/*
 * Holds one trading order as Gson parses it from JSON. Properties marked with @SerializedName take
 * their values from the snake_case keys named there, and the others read keys spelled like the
 * property. The var properties, such as closePrice, profit and tickValue, can be reassigned after
 * parsing, while the val properties keep their parsed values.
 */
package com.landarix.nagapay.data.entity

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equals, hashCode and copy use every constructor property, including the var
 * ones, so changing profit or closePrice changes equality and hash results.
 */
data class OrderDetailsEntity(
    @SerializedName("order_id")
    val orderId: String?,
    @SerializedName("platform_order_id")
    val platformOrderId: String,
    @SerializedName("type")
    val type: String,
    val symbol: String,
    val margin: BigDecimal,
    val swap: BigDecimal?,
    val taxes: BigDecimal?,
    val commission: BigDecimal?,
    @SerializedName("open_time")
    val createdTime: String?,
    @SerializedName("close_time")
    val closedTime: String?,
    @SerializedName("is_closed")
    val isClosed: Boolean,
    @SerializedName("open_price")
    val openPrice: BigDecimal,
    @SerializedName("close_price")
    var closePrice: BigDecimal?,
    val volume: BigDecimal,
    var profit: BigDecimal?,
    var lotSize: BigDecimal?,
    var name: String?,
    var isMarketOpen: Boolean?,
    var nearestOpening: String?,
    var nearestClosing: String?,
    var digits: Int?,
    var tickValue: BigDecimal?,
    var point: Float?,
    @SerializedName("is_copied")
    val isCopied: Boolean?,
    @SerializedName("signal_user_id")
    val signalUserId: String?,
    @SerializedName("signal_user_name")
    val signalUserName: String?
)
