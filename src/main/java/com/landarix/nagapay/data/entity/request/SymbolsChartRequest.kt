package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName

/**
 * Charts request
 * @property timeframe String
 * @property bars Int
 * @property symbols ArrayList<String>
 * @constructor
 */
data class SymbolsChartRequest(
    @SerializedName("timeframe")
    val timeframe: String = "D1",
    @SerializedName("bars")
    val bars: Int = 20,
    @SerializedName("symbols")
    val symbols: ArrayList<String>
)
