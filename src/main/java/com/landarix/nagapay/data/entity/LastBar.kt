package com.landarix.nagapay.data.entity

import java.math.BigDecimal

/**
 * The latest (still open) bar of a symbol's chart: its prices and its start time in epoch seconds.
 */
data class LastBar(
    val open: BigDecimal,
    val high: BigDecimal,
    val low: BigDecimal,
    val close: BigDecimal,
    val time: Long,
)
