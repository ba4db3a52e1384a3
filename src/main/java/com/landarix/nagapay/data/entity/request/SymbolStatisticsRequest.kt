/*
 * Holds the symbol and timeframe for a statistics request; timeframe defaults to "D1" when
 * omitted.
 */
package com.landarix.nagapay.data.entity.request

data class SymbolStatisticsRequest(
    val symbol: String,
    val timeframe: String = "D1"
)
