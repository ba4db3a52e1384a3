/*
 * Carries a transfer to another user by id as a Gson-serialized body, with the amount sent as a
 * string rather than a number.
 */
package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName

/**
 * If confirmationType is left out, the body still sends "sms".
 */
data class CryptoViaUserIdRequest(
    @SerializedName("to_user_id")
    val userId: String,
    val amount: String,
    @SerializedName("is_fee_in_ngc")
    val isFeeInNgc: Boolean,
    @SerializedName("currency_code")
    val currencyCode: String,
    @SerializedName("terminal_id")
    val terminalId: String,
    val note: String,
    @SerializedName("confirmation_type")
    val confirmationType: String = "sms"
)
