/*
 * Gson model that reads the single transaction_id key as a Long.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

data class TransactionEntity(
    @SerializedName("transaction_id")
    val transactionId: Long,
)
