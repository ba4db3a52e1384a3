/*
 * Maps a JSON object keyed by uppercase currency codes to one BigDecimal minimum per code, reading
 * exactly the seven codes named in @SerializedName.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Gson ignores any other code in the object, and BigDecimal keeps fractional minimums exact, with
 * none of the binary rounding a Double would apply.
 */
data class MinimalAmountsEntity(@SerializedName("EUR")
                                val eur: BigDecimal,
                                @SerializedName("USD")
                                val usd: BigDecimal,
                                @SerializedName("PLN")
                                val pln: BigDecimal,
                                @SerializedName("GBP")
                                val gbp: BigDecimal,
                                @SerializedName("BTC")
                                val btc: BigDecimal,
                                @SerializedName("ETH")
                                val eth: BigDecimal,
                                @SerializedName("NGC")
                                val ngc: BigDecimal)
