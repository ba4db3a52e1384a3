/*
 * Parameters for a price-history query on a symbol over a from/to range.
 */
package com.landarix.nagapay.data.entity.request

data class CryptoHistoryRequest(
    val symbol: String,
    val resolution: String,
    val from: String,
    val to: String,
    val brokerId: String? = null
)
