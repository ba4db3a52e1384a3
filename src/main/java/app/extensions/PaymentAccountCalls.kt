package app.extensions

import com.landarix.nagapay.presentation.entity.PaymentAccount

/** Function form of [PaymentAccount.isTrading], as the exchange screen calls it. */
fun PaymentAccount.isTrading(): Boolean = isTrading
