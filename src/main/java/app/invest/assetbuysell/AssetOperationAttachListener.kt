package app.invest.assetbuysell

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import com.landarix.nagapay.presentation.entity.AssetOperationType
import com.landarix.nagapay.presentation.main.invest.assetBuySell.AssetBuySellFragment
import com.landarix.nagapay.presentation.main.invest.assetBuySell.loadTradingAccount

/**
 * Joins each Buy/Sell page of the pager to the screen as it attaches: the page becomes
 * buyInput or sellInput (the inputs the screen's observers fill), its trade button places the
 * order through Buy/SellConfirmAction, its "trade CFD" button looks up the CFD symbol
 * (RetryLoadAction), and the page's symbol details and the account balance are loaded.
 */
class AssetOperationAttachListener(private val fragment: AssetBuySellFragment) : FragmentOnAttachListener {

    override fun onAttachFragment(fragmentManager: FragmentManager, child: Fragment) {
        if (child !is AssetOperationFragment) return
        when (child.operationType) {
            AssetOperationType.BUY -> {
                fragment.buyInput = child
                child.quantityCallback = BuyConfirmAction(fragment)
            }
            AssetOperationType.SELL -> {
                fragment.sellInput = child
                child.quantityCallback = SellConfirmAction(fragment)
            }
        }
        child.tradeCallback = RetryLoadAction(fragment)
        child.tradingAccount = fragment.viewModel.tradingAccount
        fragment.viewModel.loadSymbolDetails(child.operationType)
        fragment.viewModel.loadTradingAccount()
    }
}
