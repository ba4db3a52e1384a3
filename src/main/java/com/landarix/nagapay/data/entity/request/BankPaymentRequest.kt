/*
 * Pairs an amount string with a reference sent as bank_reference.
 */
package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName

data class BankPaymentRequest(
    val amount: String,
    @SerializedName("bank_reference")
    val reference: String
)
