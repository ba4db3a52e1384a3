/*
 * Gson maps one order from JSON; SerializedName binds snake_case keys, and the other properties
 * match by name.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Nullable fields may be missing from the payload; name, tickValue, lotSize, point and digits are
 * var, so they can be set after parsing.
 */
data class  OrderEntity (
    @SerializedName("platform_order_id") val orderId : String,
    @SerializedName("order_type") val orderType : String,
    val symbol : String,
    var name : String?,
    val margin : BigDecimal?,
    @SerializedName("created_time") val createdTime : String,
    @SerializedName("open_profit") val openProfit : BigDecimal?,
    @SerializedName("avg_open_price") val avgOpenPrice : BigDecimal?,
    val quantity : Float?,
    @SerializedName("tick_value") var tickValue : BigDecimal?,
    @SerializedName("lot_size") var lotSize : Float?,
    var point : Float?,
    var digits : Int?,
    @SerializedName("is_copied") val isCopied : Boolean?

)
