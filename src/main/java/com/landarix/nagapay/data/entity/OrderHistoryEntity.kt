package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName as b_2
import java.math.BigDecimal

/**
 * Unlike OrderEntity, every field here is non-null. Amounts and prices are BigDecimal, except
 * stopLoss, which is Double. closeTime stays a String, so time parsing happens wherever it is
 * read.
 */
data class OrderHistoryEntity (
    @b_2("order_id") val orderID : String,
    val ticket : String,
    val type : String,
    val profit : BigDecimal,
    @b_2("take_profit") val takeProfit : BigDecimal,
    @b_2("stop_loss") val stopLoss : Double,
    val margin : BigDecimal,
    val lots : BigDecimal,
    @b_2("open_price") val openPrice : BigDecimal,
    @b_2("close_price") val closePrice : BigDecimal,
    @b_2("open_platform") val openPlatform : String,
    @b_2("signal_user_id") val signalUserId : String,
    @b_2("terminal_id") val terminalId : String,
    @b_2("terminal_currency") val terminalCurrency : String,
    val symbol : String,
    @b_2("symbol_name") val symbolName : String,
    @b_2("base_symbol") val baseSymbol : String,
    @b_2("symbol_digits") val symbolDigits : Int,
    @b_2("close_time") val closeTime : String
)
