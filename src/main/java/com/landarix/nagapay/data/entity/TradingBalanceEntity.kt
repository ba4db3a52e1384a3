/*
 * Gson model of a balance reply: live_balance may be null, and currency can be reassigned.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class TradingBalanceEntity(
    @SerializedName("live_balance")
    val liveBalance: BigDecimal?,
    var currency: String,
)
