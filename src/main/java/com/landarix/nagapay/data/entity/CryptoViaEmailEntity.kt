/*
 * Gson response wrapper whose single field reads the JSON key transfer_funds.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

data class CryptoViaEmailEntity(
    @SerializedName("transfer_funds")
    val cryptoResultEntity: CryptoResultEntity
)
