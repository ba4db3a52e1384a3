package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

/**
 * One tradable pair of the wallet: the asset given and the asset received.
 */
data class ExchangePairEntity(
    @SerializedName("base_asset")
    val baseAsset: Asset,
    @SerializedName("quote_asset")
    val quoteAsset: Asset,
) {
    data class Asset(
        val symbol: String,
        val name: String?,
    )
}
