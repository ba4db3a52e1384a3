package app.kyc

import java.math.BigDecimal

/**
 * Amount limits the forms check before sending.
 */
object KycLimits {
    /** Smallest amount a trading account can be topped up with (the smallest preset). */
    @JvmField
    val MIN_AMOUNT: BigDecimal = BigDecimal(50)

    /** Minimum crypto withdrawal when the server sends none: no minimum. */
    @JvmField
    val minWithdrawalAmount: BigDecimal = BigDecimal.ZERO
}
