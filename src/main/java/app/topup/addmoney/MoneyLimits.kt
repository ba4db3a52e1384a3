package app.topup.addmoney

import app.kyc.TopUpLimits
import java.math.BigDecimal

/** Amounts of the top-up screen's quick buttons: the card top-up's "max" is the top-up limit. */
object MoneyLimits {
    @JvmField
    val TOP_UP_CREDIT_TO: BigDecimal = TopUpLimits.max
}
