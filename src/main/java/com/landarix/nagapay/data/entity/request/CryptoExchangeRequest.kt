/*
 * Request body for a crypto exchange between two terminals. Each terminal id is paired with its
 * currency code and sent under src_ or dst_ keys.
 */
package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName

data class CryptoExchangeRequest(
    val amount: String,
    @SerializedName("src_terminal_id") val fromId: String,
    @SerializedName("src_currency_code") val fromCurrency: String,
    @SerializedName("dst_terminal_id") val toId: String,
    @SerializedName("dst_currency_code") val toCurrency: String
)
