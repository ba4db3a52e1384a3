/*
 * Retry callback: it reruns findCFDSymbol through executeFlow, with symbolState receiving the
 * result.
 */
package app.invest.assetbuysell

import com.landarix.nagapay.presentation.main.invest.assetBuySell.AssetBuySellFragment

internal class RetryLoadAction(
    private val fragment: AssetBuySellFragment
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.executeFlow(viewModel.symbolState) {
            viewModel.findCFDSymbol()
        }
    }
}
