/*
 * Login body; a null recaptchaResponse is left out of the JSON under Gson's default settings.
 */
package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    val password: String,
    val login: String,
    @SerializedName("g-recaptcha-response")
    val recaptchaResponse: String? = null
)
