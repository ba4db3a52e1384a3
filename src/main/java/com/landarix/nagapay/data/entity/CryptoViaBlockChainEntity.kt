/*
 * Unwraps the blockchain_withdrawal_request object into a CryptoResultEntity, which carries the
 * success flag and transaction id.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

data class CryptoViaBlockChainEntity(
    @field:SerializedName("blockchain_withdrawal_request")
    val blockChainResultEntity: CryptoResultEntity
)
