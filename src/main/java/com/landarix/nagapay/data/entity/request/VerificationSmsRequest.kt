/*
 * SMS verification body that always sends phone_number, with an optional reCAPTCHA token and
 * verification code.
 */
package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName

/**
 * With default Gson settings, null fields are dropped, so a caller sends only the ones it sets.
 */
data class VerificationSmsRequest(
    @SerializedName("phone_number") val phoneNumber: String,
    @SerializedName("g-recaptcha-response") val recaptchaResponse: String? = null,
    @SerializedName("verification_code") val verificationCode: String? = null,
)
