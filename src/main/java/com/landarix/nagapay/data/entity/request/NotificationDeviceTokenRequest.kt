package com.landarix.nagapay.data.entity.request

import t9.b_2

/**
 * version stays text while build is an Int. Equality compares all three fields.
 */
data class NotificationDeviceTokenRequest(
    @b_2("device_token")
    val deviceToken: String,
    val version: String,
    val build: Int
)
