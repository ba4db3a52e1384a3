/*
 * Navigates to asset details for a clicked symbol, passing the symbol and the view model's trading
 * account.
 */
package app.investments

import app.ui.util.navigateSafely
import com.landarix.nagapay.presentation.entity.Symbol

class SymbolClickHandler(val fragment: InvestmentsFragment) : (Symbol) -> Unit {

    override fun invoke(symbol: Symbol) {
        fragment.navigateSafely(
            InvestmentsFragmentDirections.navigateToAssetDetails(
                symbol,
                fragment.createViewModel().tradingAccount
            )
        )
    }

}
