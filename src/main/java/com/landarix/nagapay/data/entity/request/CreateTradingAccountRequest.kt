/*
 * Request body for creating a trading account; Gson sends serverType and isLive under snake_case
 * keys.
 */
package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName

data class CreateTradingAccountRequest(
    @SerializedName("server_type") val serverType: String,
    val name: String,
    val currency: String,
    @SerializedName("is_live") val isLive: Boolean = true
)
