package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * The amount travels as a String, so the caller must format it.
 */
data class CryptoExchangeAmountRequest(
    val amount: String,
    @b_2("src_currency") val from: String,
    @b_2("dst_currency") val to: String
)
