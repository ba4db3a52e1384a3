/*
 * Pairs secretKey, serialized as secret_key, with code in one request body.
 */
package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName

data class MfaEnableRequest(
    @SerializedName("secret_key")
    val secretKey: String,
    val code: String
)
