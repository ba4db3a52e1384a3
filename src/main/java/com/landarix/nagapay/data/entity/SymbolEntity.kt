/*
 * Holds one symbol's bid quote, read from JSON by Gson; key "symbol_name" fills symbolName.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class SymbolEntity(
    @SerializedName("symbol_name")
    val symbolName: String,
    val symbol: String,
    var assetType: String?,
    var currency: String?,
    var digits: Int?,
    val bid: BigDecimal,

)
