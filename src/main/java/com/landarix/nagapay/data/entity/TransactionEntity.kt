package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName as b_2

/**
 * transactionId is a Long, so ids beyond the Int range still fit.
 */
data class TransactionEntity(
    @b_2("transaction_id")
    val transactionId: Long,
)
