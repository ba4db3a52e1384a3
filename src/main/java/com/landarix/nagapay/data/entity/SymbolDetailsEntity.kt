package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName as b_2
import java.math.BigDecimal

/**
 * Only digits is mutable and nullable, so it can be set after construction. BigDecimal equality
 * counts scale: 1.0 and 1.00 differ, so instances with equal prices at different scales compare
 * unequal.
 */
data class SymbolDetailsEntity(
    val symbol: String,
    @field:b_2("symbol_name") val symbolName: String,
    val margin: BigDecimal,
    @field:b_2("lot_min") val lotMin: BigDecimal,
    @field:b_2("lot_max") val lotMax: BigDecimal,
    @field:b_2("lot_step") val lotStep: BigDecimal,
    @field:b_2("is_buy_only") val isBuyOnly: Boolean,
    @field:b_2("is_market_open") val isMarketOpen: Boolean,
    @field:b_2("nearest_market_opening") val nearestMarketOpening: String?,
    @field:b_2("nearest_market_closing") val nearestMarketClosing: String?,
    val ask: BigDecimal,
    val bid: BigDecimal,
    val spread: BigDecimal,
    @field:b_2("tick_value") val tickValue: BigDecimal,
    @field:b_2("last_update_date") val lastUpdateDate: String,
    val commission: BigDecimal,
    @field:b_2("spread_value") val spreadValue: BigDecimal,
    @field:b_2("stop_level") val stopLevel: BigDecimal,
    val point: BigDecimal,
    var digits: Int?,
    @field:b_2("lot_size") val lotSize: BigDecimal,
    @field:b_2("is_favourite") val isFavourite: Boolean,
    @field:b_2("is_real_stocks") val isRealStocks: Boolean,
    @field:b_2("show_cost_warning") val showCostWarning: Boolean

)
