/*
 * Gson body that confirms or rejects a payment, adding two integer sca_factor values.
 */
package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName

/**
 * txId is sent as transaction_id and isConfirmed as is_confirmed.
 */
data class PaymentSecureRequest(
        @SerializedName("transaction_id")
        val txId: String,
        @SerializedName("sca_factor_1")
        val scaFactor1: Int,
        @SerializedName("sca_factor_2")
        val scaFactor2: Int,
        @SerializedName("is_confirmed")
        val isConfirmed: Boolean
)
