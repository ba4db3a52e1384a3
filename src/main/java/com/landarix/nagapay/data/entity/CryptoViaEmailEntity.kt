package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds one CryptoResultEntity, annotated with the name "transfer_funds".
 */
data class CryptoViaEmailEntity(
    @b_2("transfer_funds")
    val cryptoResultEntity: CryptoResultEntity
)
