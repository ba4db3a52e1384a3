/*
 * Holds one symbol's closing prices and its last bar, which Gson reads from the key last_bar.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.util.ArrayList

data class SymbolChartEntity(
    val symbol: String,
    val closed: ArrayList<BigDecimal>,
    @field:SerializedName("last_bar") val lastBar: LastBar
)
