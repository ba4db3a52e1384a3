/*
 * Holds source and destination exchange amounts, each a nullable string read from JSON.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

data class CryptoExchangeAmountEntity(
        @SerializedName("src_amount")
        val src: String?,
        @SerializedName("dst_amount")
        val dst: String?
)
