package com.landarix.nagapay.data.entity

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName as b_2

/**
 * Equality and hashCode include the mutable vars such as profit, so changing one breaks set or map
 * lookups. BigDecimal fields also compare scale: 1.0 and 1.00 make entities unequal.
 */
data class OrderDetailsEntity(
    @b_2("order_id")
    val orderId: String?,
    @b_2("platform_order_id")
    val platformOrderId: String,
    @b_2("type")
    val type: String,
    val symbol: String,
    val margin: BigDecimal,
    val swap: BigDecimal?,
    val taxes: BigDecimal?,
    val commission: BigDecimal?,
    @b_2("open_time")
    val createdTime: String?,
    @b_2("close_time")
    val closedTime: String?,
    @b_2("is_closed")
    val isClosed: Boolean,
    @b_2("open_price")
    val openPrice: BigDecimal,
    @b_2("close_price")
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
    @b_2("is_copied")
    val isCopied: Boolean?,
    @b_2("signal_user_id")
    val signalUserId: String?,
    @b_2("signal_user_name")
    val signalUserName: String?
)
