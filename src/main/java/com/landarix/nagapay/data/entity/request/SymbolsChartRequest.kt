package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Charts request
 * @property timeframe String
 * @property bars Int
 * @property symbols ArrayList<String>
 * @constructor
 */
data class SymbolsChartRequest(
    @b_2("timeframe")
    val timeframe: String = "D1",
    @b_2("bars")
    val bars: Int = 20,
    @b_2("symbols")
    val symbols: ArrayList<String>
)
