package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName

/**
 * Payment
 * @property recipientId String
 * @property amount String
 * @property message String
 * @property rateId String?
 * @property currency String?
 * @constructor
 */
data class SendMoneyRequest (
    @SerializedName("recipient_id")
    val recipientId: String,
    val amount: String,
    val message: String,
    @SerializedName("exchange_rate_id")
    val rateId: String? = null,
    val currency: String? = null
)
