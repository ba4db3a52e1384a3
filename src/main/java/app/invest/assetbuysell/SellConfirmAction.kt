/*
 * Callback for a confirmed sell: it stores the lots and amount on the fragment, then asks the view
 * model to create a SELL order for those lots at the given price. The amount stays on the fragment
 * and does not reach createOrder.
 */
package app.invest.assetbuysell

import com.landarix.nagapay.presentation.entity.AssetOperationType
import com.landarix.nagapay.presentation.main.invest.assetBuySell.AssetBuySellFragment
import java.math.BigDecimal

internal class SellConfirmAction(
    private val fragment: AssetBuySellFragment
) : (BigDecimal, BigDecimal, BigDecimal) -> Unit {
    override fun invoke(lots: BigDecimal, price: BigDecimal, amount: BigDecimal) {
        fragment.lots = lots
        fragment.amount = amount
        fragment.viewModel.createOrder(lots, price, AssetOperationType.SELL)
    }
}
