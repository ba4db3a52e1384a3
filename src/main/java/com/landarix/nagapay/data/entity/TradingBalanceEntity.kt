package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName as b_2
import java.math.BigDecimal

/**
 * currency is var and part of equals/hashCode; liveBalance may be null.
 */
data class TradingBalanceEntity(
    @b_2("live_balance")
    val liveBalance: BigDecimal?,
    var currency: String,
)
