package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName as b_2

/**
 * Wraps the transaction list in an ArrayList, which holders can change.
 */
data class CryptoTransactionsDataEntity(
    @field:b_2("transactions")
    val transactions: ArrayList<CryptoTransactionEntity>
)
