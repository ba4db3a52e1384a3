/*
 * Gson maps one order-history record from JSON, binding snake_case keys through SerializedName and
 * matching ticket, type, profit, margin, lots and symbol by name.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Every property is non-nullable; stopLoss is read as Double while the other amounts use
 * BigDecimal, and closeTime stays an unparsed String.
 */
data class OrderHistoryEntity (
    @SerializedName("order_id") val orderID : String,
    val ticket : String,
    val type : String,
    val profit : BigDecimal,
    @SerializedName("take_profit") val takeProfit : BigDecimal,
    @SerializedName("stop_loss") val stopLoss : Double,
    val margin : BigDecimal,
    val lots : BigDecimal,
    @SerializedName("open_price") val openPrice : BigDecimal,
    @SerializedName("close_price") val closePrice : BigDecimal,
    @SerializedName("open_platform") val openPlatform : String,
    @SerializedName("signal_user_id") val signalUserId : String,
    @SerializedName("terminal_id") val terminalId : String,
    @SerializedName("terminal_currency") val terminalCurrency : String,
    val symbol : String,
    @SerializedName("symbol_name") val symbolName : String,
    @SerializedName("base_symbol") val baseSymbol : String,
    @SerializedName("symbol_digits") val symbolDigits : Int,
    @SerializedName("close_time") val closeTime : String
)
