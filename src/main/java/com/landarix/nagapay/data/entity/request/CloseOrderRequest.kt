package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Property name orderId differs from its b_2 key, platform_position_id.
 */
data class CloseOrderRequest (
    @b_2("platform_position_id")
    val orderId: String,
)
