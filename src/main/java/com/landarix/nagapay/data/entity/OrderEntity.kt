package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName as b_2
import java.math.BigDecimal

/**
 * Only name, tickValue, lotSize, point and digits are var, so they can be set after the order is
 * built. Every field besides orderId, orderType, symbol and createdTime may be null.
 */
data class  OrderEntity (
    @b_2("platform_order_id") val orderId : String,
    @b_2("order_type") val orderType : String,
    val symbol : String,
    var name : String?,
    val margin : BigDecimal?,
    @b_2("created_time") val createdTime : String,
    @b_2("open_profit") val openProfit : BigDecimal?,
    @b_2("avg_open_price") val avgOpenPrice : BigDecimal?,
    val quantity : Float?,
    @b_2("tick_value") var tickValue : BigDecimal?,
    @b_2("lot_size") var lotSize : Float?,
    var point : Float?,
    var digits : Int?,
    @b_2("is_copied") val isCopied : Boolean?

)
