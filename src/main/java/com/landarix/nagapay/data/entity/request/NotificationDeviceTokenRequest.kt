package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * version stays text while build is an Int. Equality compares all three fields.
 */
data class NotificationDeviceTokenRequest(
    @b_2("device_token")
    val deviceToken: String,
    val version: String,
    val build: Int
)
