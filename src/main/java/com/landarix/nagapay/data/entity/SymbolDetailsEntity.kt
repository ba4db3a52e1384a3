/*
 * Holds one symbol's trading details as a value that Gson fills: lot limits and step, ask and bid
 * prices, spread, costs, market hours and display flags. Snake_case JSON keys reach camelCase
 * properties through @field:SerializedName, which puts the annotation on the backing field that
 * Gson reads. Properties without the annotation match keys by their own names.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Only nearestMarketOpening, nearestMarketClosing and digits are declared nullable, and digits is
 * the only mutable property. Market times and lastUpdateDate stay unparsed strings. Amounts use
 * BigDecimal, so decimal values keep exact digits.
 */
data class SymbolDetailsEntity(
    val symbol: String,
    @field:SerializedName("symbol_name") val symbolName: String,
    val margin: BigDecimal,
    @field:SerializedName("lot_min") val lotMin: BigDecimal,
    @field:SerializedName("lot_max") val lotMax: BigDecimal,
    @field:SerializedName("lot_step") val lotStep: BigDecimal,
    @field:SerializedName("is_buy_only") val isBuyOnly: Boolean,
    @field:SerializedName("is_market_open") val isMarketOpen: Boolean,
    @field:SerializedName("nearest_market_opening") val nearestMarketOpening: String?,
    @field:SerializedName("nearest_market_closing") val nearestMarketClosing: String?,
    val ask: BigDecimal,
    val bid: BigDecimal,
    val spread: BigDecimal,
    @field:SerializedName("tick_value") val tickValue: BigDecimal,
    @field:SerializedName("last_update_date") val lastUpdateDate: String,
    val commission: BigDecimal,
    @field:SerializedName("spread_value") val spreadValue: BigDecimal,
    @field:SerializedName("stop_level") val stopLevel: BigDecimal,
    val point: BigDecimal,
    var digits: Int?,
    @field:SerializedName("lot_size") val lotSize: BigDecimal,
    @field:SerializedName("is_favourite") val isFavourite: Boolean,
    @field:SerializedName("is_real_stocks") val isRealStocks: Boolean,
    @field:SerializedName("show_cost_warning") val showCostWarning: Boolean

)
