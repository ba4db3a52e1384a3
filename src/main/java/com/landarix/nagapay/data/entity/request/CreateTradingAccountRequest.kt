package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * isLive defaults to true, so pass false explicitly for a non-live account.
 */
data class CreateTradingAccountRequest(
    @b_2("server_type") val serverType: String,
    val name: String,
    val currency: String,
    @b_2("is_live") val isLive: Boolean = true
)
