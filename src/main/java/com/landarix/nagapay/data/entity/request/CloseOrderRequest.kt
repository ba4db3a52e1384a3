package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName

/**
 * Property name orderId differs from its SerializedName key, platform_position_id.
 */
data class CloseOrderRequest (
    @SerializedName("platform_position_id")
    val orderId: String,
)
