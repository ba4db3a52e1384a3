package app.kyc

import java.math.BigDecimal

/**
 * Amount limits of a card top-up and of a bank transfer, the same on the server: from 10 to
 * 10000 in the account's currency. The top-up screen reads them as minAmount/maxAmount, the
 * transfer screen as min/max.
 */
object TopUpLimits {
    @JvmField
    val min: BigDecimal = BigDecimal(10)

    @JvmField
    val max: BigDecimal = BigDecimal(10000)

    val minAmount: BigDecimal get() = min

    val maxAmount: BigDecimal get() = max
}
