package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName as b_2

data class CryptoResultEntity(
    val success: Boolean,
    @field:b_2("system_data")
    val systemData: CryptoSystemData
) {
    /**
     * Keeps only the transaction id, as a Long, from the nested data.
     */
    data class CryptoSystemData(
        @field:b_2("TAN")
        val transactionId: Long
    )
}
