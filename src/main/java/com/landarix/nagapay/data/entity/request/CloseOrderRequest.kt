package com.landarix.nagapay.data.entity.request

import t9.b_2

/**
 * Property name orderId differs from its b_2 key, platform_position_id.
 */
data class CloseOrderRequest (
    @b_2("platform_position_id")
    val orderId: String,
)
