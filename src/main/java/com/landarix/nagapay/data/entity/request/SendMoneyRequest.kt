package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName as b_2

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
    @b_2("recipient_id")
    val recipientId: String,
    val amount: String,
    val message: String,
    @b_2("exchange_rate_id")
    val rateId: String? = null,
    val currency: String? = null
)
