/*
 * Sends device_token together with a version string and an integer build number.
 */
package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName

data class NotificationDeviceTokenRequest(
    @SerializedName("device_token")
    val deviceToken: String,
    val version: String,
    val build: Int
)
