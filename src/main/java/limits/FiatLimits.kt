package limits

import java.math.BigDecimal

/**
 * Limits of fiat payments to a contact. The amount may use the whole balance converted by [RATE]:
 * 1, the balance itself (the server refuses more than the account holds).
 */
object FiatLimits {
    @JvmField
    val RATE: BigDecimal = BigDecimal.ONE
}
