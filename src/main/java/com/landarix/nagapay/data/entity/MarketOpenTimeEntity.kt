/*
 * Carries one symbol's market status, read from JSON by Gson: whether it is open now, and its
 * nearest opening and closing.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

/**
 * symbol has no annotation, so its JSON key must be spelled symbol; the opening and closing times
 * stay unparsed strings.
 */
data class MarketOpenTimeEntity(val symbol: String,
                                @SerializedName("symbol_name")
                                val symbolName: String,
                                @SerializedName("is_market_open")
                                val isMarketOpen: Boolean,
                                @SerializedName("nearest_market_opening")
                                val nearestOpening: String,
                                @SerializedName("nearest_market_closing")
                                val nearestClosing: String)
