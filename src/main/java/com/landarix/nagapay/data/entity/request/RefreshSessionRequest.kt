/*
 * Body that sends a refresh token under the JSON key refresh_token.
 */
package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName

data class RefreshSessionRequest(
    @SerializedName("refresh_token")
    val refreshToken: String
)
