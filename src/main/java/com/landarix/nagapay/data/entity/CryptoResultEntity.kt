/*
 * Wraps a success flag together with a nested system_data object.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

data class CryptoResultEntity(
    val success: Boolean,
    @field:SerializedName("system_data")
    val systemData: CryptoSystemData
) {
    /**
     * Only the TAN key of system_data is read, and it is stored as a Long.
     */
    data class CryptoSystemData(
        @field:SerializedName("TAN")
        val transactionId: Long
    )
}
