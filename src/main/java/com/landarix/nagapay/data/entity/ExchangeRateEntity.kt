package com.landarix.nagapay.data.entity

/**
 * A quoted rate: its id (sent back with the transfer that uses it), the rate as text and the
 * time it expires, in epoch milliseconds.
 */
data class ExchangeRateEntity(
    val id: String,
    val rate: String,
    val expires: Long,
)
