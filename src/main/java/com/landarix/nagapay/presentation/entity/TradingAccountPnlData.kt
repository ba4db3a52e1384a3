/*
 * Carries the floating profit and the position count, which Gson maps from snake_case JSON keys.
 */
package com.landarix.nagapay.presentation.entity

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class TradingAccountPnlData(
    @SerializedName("floating_profit") val floatingProfit: BigDecimal,
    @SerializedName("all_positions") var positions: Int
)
