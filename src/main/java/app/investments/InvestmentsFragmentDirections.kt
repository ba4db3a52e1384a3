package app.investments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.invest.NavigateToAssetDetailsDirections
import app.seldemex.NavigateToOrderDetails
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.Symbol
import com.landarix.nagapay.presentation.entity.TradingAccount

/** Where the positions/watchlist page leads. */
object InvestmentsFragmentDirections {

    fun navigateToOrderDetails(
        currency: Currency,
        orderId: String?,
        brokerServerId: Int,
        platformOrderId: String?,
        account: TradingAccount
    ): NavDirections = NavigateToOrderDetails(currency, orderId, brokerServerId, platformOrderId, account)

    fun navigateToAssetDetails(symbol: Symbol, account: TradingAccount): NavDirections =
        NavigateToAssetDetailsDirections(symbol, account)

    /** "Start trading" on the empty positions list. */
    fun actionInvestmentsToTrade(): NavDirections = ActionOnlyNavDirections(R.id.navigate_to_trade)

    /** "Deposit" on the empty positions list when the account has no balance: the top-up flow. */
    fun actionInvestmentsToPurchaseOptions(): NavDirections = ActionOnlyNavDirections(R.id.navigate_to_top_up_graph)
}
