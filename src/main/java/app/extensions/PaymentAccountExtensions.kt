package app.extensions

import com.landarix.nagapay.presentation.entity.PaymentAccount
import java.math.BigDecimal

/** Function form of [PaymentAccount.isCrypto], as the pay screens call it. */
fun PaymentAccount.isCrypto(): Boolean = isCrypto

/** This amount converted by [rate] (multiplied), e.g. 100 at rate 1.1 is 110. */
fun BigDecimal.convertRate(rate: BigDecimal): BigDecimal = multiply(rate)
