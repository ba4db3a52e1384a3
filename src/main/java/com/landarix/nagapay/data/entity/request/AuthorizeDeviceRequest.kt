/*
 * Sends an SMS code, mapped from code to the sms_code JSON key.
 */
package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName

data class AuthorizeDeviceRequest(
    @SerializedName("sms_code")
    val code: String
)
