/*
 * Reads the transactions array of a response into a list of CryptoTransactionEntity records.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

data class CryptoTransactionsDataEntity(
    @field:SerializedName("transactions")
    val transactions: ArrayList<CryptoTransactionEntity>
)
