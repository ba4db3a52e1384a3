/*
 * Gson body for an open banking decision, carrying the bank and request identifiers, a request
 * token and two integer sca_factor values.
 */
package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName

/**
 * The approve key receives isApproved, so renaming the Kotlin property keeps the JSON unchanged.
 */
data class OpenBankingRequest(
        @SerializedName("bank_id")
        val bankId: String,
        @SerializedName("request_id")
        val requestId: String,
        @SerializedName("request_token")
        val requestToken: String,
        @SerializedName("sca_factor_1")
        val scaFactor1: Int,
        @SerializedName("sca_factor_2")
        val scaFactor2: Int,
        @SerializedName("approve")
        val isApproved: Boolean
)
