/*
 * Bundles the market symbols into one request object that holds a mutable ArrayList.
 */
package com.landarix.nagapay.data.entity.request

data class MarketOpenTimesRequest(
    val symbols: ArrayList<String>
)
