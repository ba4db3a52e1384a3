/*
 * Gson body that asks for an SMS to confirm a withdrawal.
 */
package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName

/**
 * transactionId is a Long here, while PaymentSecureRequest sends its transaction_id as a String.
 */
data class SendConfirmWithdrawalSMSRequest(
    @SerializedName("transaction_id")
        val transactionId : Long,
    @SerializedName("authentication_type")
        val authenticationType : String,
    @SerializedName("user_id")
        val userId : String,
    @SerializedName("phone_number")
    val phoneNumber : String
)
