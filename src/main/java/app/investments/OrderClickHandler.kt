/*
 * Opens order details for a clicked order, passing its currency, a null second argument, the
 * account's broker server id, the order id and the trading account.
 */
package app.investments

import app.ui.util.navigateSafely
import com.landarix.nagapay.presentation.entity.Order

class OrderClickHandler(val fragment: InvestmentsFragment) : (Order) -> Unit {

    override fun invoke(order: Order) {
        fragment.navigateSafely(
            InvestmentsFragmentDirections.navigateToOrderDetails(
                order.currency,
                null,
                fragment.createViewModel().tradingAccount.brokerServerId,
                order.id,
                fragment.createViewModel().tradingAccount
            )
        )
    }

}
