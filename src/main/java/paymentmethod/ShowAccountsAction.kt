/*
 * Adds one fragment view per account, in list order. A list shorter than three adds every account,
 * and an empty list adds nothing.
 */
package paymentmethod

import com.landarix.nagapay.presentation.entity.TradingAccount
import com.landarix.nagapay.presentation.main.home.topUp.paymentMethod.PaymentMethodFragment

class ShowAccountsAction(
    private val accounts: List<TradingAccount>,
    private val fragment: PaymentMethodFragment
) : () -> Unit {
    override fun invoke() {
        // Only the first three accounts are shown
        accounts.take(3)
            .forEach { account ->
                fragment.addTradingAccountView(account = account)
            }
    }
}
