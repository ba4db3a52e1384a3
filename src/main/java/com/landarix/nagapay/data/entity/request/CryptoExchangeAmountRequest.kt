/*
 * Request body for an exchange-amount query, with the source and target currencies sent as
 * src_currency and dst_currency.
 */
package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName

data class CryptoExchangeAmountRequest(
    val amount: String,
    @SerializedName("src_currency") val from: String,
    @SerializedName("dst_currency") val to: String
)
