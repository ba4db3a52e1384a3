package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName as b_2

/**
 * Either amount may be null; both are text, not parsed numbers.
 */
data class CryptoExchangeAmountEntity(
        @b_2("src_amount")
        val src: String?,
        @b_2("dst_amount")
        val dst: String?
)
