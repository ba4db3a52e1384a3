/*
 * Gson request body for moving an amount out of the trading account given by terminal_login; the
 * amount is sent as a string.
 */
package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName

/**
 * With default Gson settings, a null rateId or currency is left out of the JSON.
 */
data class TransferFromTradingAccountRequest(
    @SerializedName("terminal_login")
    val terminalLogin: String,
    val amount: String,
    @SerializedName("exchange_rate_id")
    val rateId: String? = null,
    val currency: String? = null,
)
