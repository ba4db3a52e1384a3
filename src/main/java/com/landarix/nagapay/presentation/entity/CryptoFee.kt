package com.landarix.nagapay.presentation.entity

import java.math.BigDecimal

/**
 * The network fee of a crypto send, in the sent currency and its equivalents. [fee] is what gets
 * added to the amount; a default CryptoFee means no fee is known yet (all zero).
 */
data class CryptoFee(
    val externalFee: BigDecimal = BigDecimal.ZERO,
    val externalFeeEur: BigDecimal = BigDecimal.ZERO,
    val externalFeeInEur: BigDecimal = BigDecimal.ZERO,
    val externalFeeInNgc: BigDecimal = BigDecimal.ZERO,
) {
    val fee: BigDecimal
        get() = externalFee
}
