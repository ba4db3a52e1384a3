package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * secretKey and code travel together. Neither is checked for emptiness here.
 */
data class MfaEnableRequest(
    @b_2("secret_key")
    val secretKey: String,
    val code: String
)
