/*
 * Holds one trading account as parsed by Gson; three snake_case JSON keys map through
 * SerializedName, and the rest map by property name.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Only the four rate fields can be reassigned after parsing; leverage, balance and customName may
 * be null.
 */
data class TradingAccountEntity(
    @SerializedName("broker_server_id")
    val brokerServerId: Int,
    @SerializedName("terminal_id")
    val terminalId: String,
    val login: String,
    val leverage: String?,
    val currency: String,
    val balance: BigDecimal?,
    var rateEur: String?,
    var rateUsd: String?,
    var rateGbp: String?,
    var ratePln: String?,
    val type: String,
    @SerializedName("custom_name")
    val customName: String?,
)
