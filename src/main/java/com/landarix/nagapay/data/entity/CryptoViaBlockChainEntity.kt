package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName as b_2

/**
 * Wraps a CryptoResultEntity, giving access to success and the transaction id.
 */
data class CryptoViaBlockChainEntity(
    @field:b_2("blockchain_withdrawal_request")
    val blockChainResultEntity: CryptoResultEntity
)
