package com.landarix.nagapay.data.entity.request

import java.math.BigDecimal

/**
 * TopUp
 * @property amount BigDecimal
 * @constructor
 */
data class TopUpRequest(
    val amount: BigDecimal
)
