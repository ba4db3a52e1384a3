package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Top up trading account request
 * @property terminalLogin String
 * @property rateId String?
 * @property amount String
 * @constructor
 */
data class TopUpTradingAccountRequest(
    @b_2("terminal_login")
    val terminalLogin: String,
    @b_2("exchange_rate_id")
    val rateId: String? = null,
    val amount: String
)
