/*
 * Carries one tradable symbol's terminal settings, read by Gson from JSON.
 */
package com.landarix.nagapay.data.entity

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

/**
 * Annotated properties read snake_case keys, so quote_currency fills currency; the others read
 * keys equal to their names.
 */
data class SymbolTerminalEntity(
    val symbol: String,
    val name: String,
    val type: String,
    @field:SerializedName(value = "tick_value")
    val tickValue: BigDecimal?,
    @field:SerializedName(value = "lot_size")
    val lotSize: Float?,
    @field:SerializedName(value = "asset_type")
    val assetType: String?,
    @field:SerializedName(value = "quote_currency")
    val currency: String?,
    val point: Float?,
    var digits: Int?
)
