package com.landarix.nagapay.data.entity

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName as b_2

/**
 * Only digits can be reassigned after construction. Every field from tickValue onwards is
 * nullable, so readers must handle null.
 */
data class SymbolTerminalEntity(
    val symbol: String,
    val name: String,
    val type: String,
    @field:b_2(value = "tick_value")
    val tickValue: BigDecimal?,
    @field:b_2(value = "lot_size")
    val lotSize: Float?,
    @field:b_2(value = "asset_type")
    val assetType: String?,
    @field:b_2(value = "quote_currency")
    val currency: String?,
    val point: Float?,
    var digits: Int?
)
