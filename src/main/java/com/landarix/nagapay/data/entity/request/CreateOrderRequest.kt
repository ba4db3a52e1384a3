/*
 * Holds order fields as strings; symbol, lots, type and price must be passed, and the other five
 * have defaults.
 */
package com.landarix.nagapay.data.entity.request

data class CreateOrderRequest (
    val symbol: String,
    val lots: String,
    val type: String,
    val price: String,
    val sl: String = "0",
    val tp: String = "0",
    val duration: Int = 60,
    val `private`: String = "N",
    val expiration: String = "0"
)
