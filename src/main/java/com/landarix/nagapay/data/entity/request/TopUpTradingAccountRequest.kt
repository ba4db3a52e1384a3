package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName

/**
 * Top up trading account request
 * @property terminalLogin String
 * @property rateId String?
 * @property amount String
 * @constructor
 */
data class TopUpTradingAccountRequest(
    @SerializedName("terminal_login")
    val terminalLogin: String,
    @SerializedName("exchange_rate_id")
    val rateId: String? = null,
    val amount: String
)
