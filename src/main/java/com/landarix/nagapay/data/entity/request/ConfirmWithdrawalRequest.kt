package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Named transactionId here, but its b_2 key is withdrawal_id.
 */
data class ConfirmWithdrawalRequest(
    @b_2("withdrawal_id") val transactionId: Long,
    @b_2("sms_code") val smsCode: String,
)
