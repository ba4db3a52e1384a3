package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Source and destination each pair a terminal id with a currency code.
 */
data class CryptoExchangeRequest(
    val amount: String,
    @b_2("src_terminal_id") val fromId: String,
    @b_2("src_currency_code") val fromCurrency: String,
    @b_2("dst_terminal_id") val toId: String,
    @b_2("dst_currency_code") val toCurrency: String
)
