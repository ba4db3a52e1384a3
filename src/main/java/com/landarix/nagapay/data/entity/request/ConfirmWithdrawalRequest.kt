package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName

/**
 * Named transactionId here, but its SerializedName key is withdrawal_id.
 */
data class ConfirmWithdrawalRequest(
    @SerializedName("withdrawal_id") val transactionId: Long,
    @SerializedName("sms_code") val smsCode: String,
)
