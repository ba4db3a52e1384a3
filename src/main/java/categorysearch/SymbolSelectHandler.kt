/*
 * Handles a symbol selection by navigating to the asset details screen with the chosen symbol and
 * the trading account from the fragment's navigation arguments.
 */
package categorysearch

import com.landarix.nagapay.presentation.entity.Symbol
import com.landarix.nagapay.presentation.main.invest.investments.search.category.CategoryInvestmentsSearchFragment
import app.invest.NavigateToAssetDetailsDirections
import app.ui.util.navigateSafely

class SymbolSelectHandler(
    private val fragment: CategoryInvestmentsSearchFragment
) : (Symbol) -> Unit {
    override fun invoke(item: Symbol) {
        fragment.navArgs.account.let { account ->
            fragment.navigateSafely(NavigateToAssetDetailsDirections(
                symbol = item,
                account = account
            ))
        }
    }
}
