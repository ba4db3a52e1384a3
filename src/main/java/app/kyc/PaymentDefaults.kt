package app.kyc

import java.math.BigDecimal

/**
 * Defaults of payment accounts.
 */
object PaymentDefaults {
    /** Minimum withdrawal of a card account when none is known: no minimum. */
    @JvmField
    val MIN_WITHDRAWAL_AMOUNT: BigDecimal = BigDecimal.ZERO
}
