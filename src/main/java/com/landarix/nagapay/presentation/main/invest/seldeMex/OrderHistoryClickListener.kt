/*
 * Opens the order details screen for a tapped history row, passing the row's currency and order ID
 * along with the account from the fragment's navigation arguments.
 */
package com.landarix.nagapay.presentation.main.invest.seldeMex

import app.seldemex.NavigateToOrderDetails
import app.ui.util.navigateSafely
import com.landarix.nagapay.presentation.entity.OrderHistory

class OrderHistoryClickListener(private val fragment: SeldeMexFragment) :
    Function1<OrderHistory, Unit> {
    override fun invoke(history: OrderHistory) {
        fragment.navigateSafely(
            navDirections = NavigateToOrderDetails(
                history.currency,
                history.orderID,
                0,
                null,
                fragment.navArgs.account
            )
        )
    }
}
