package app.invest.assetbuysell

import androidx.fragment.app.Fragment
import app.mqtt.MqttSymbolTopic
import app.ui.util.navigateSafely
import com.landarix.nagapay.presentation.entity.PaymentAccount
import com.landarix.nagapay.presentation.entity.SymbolData
import com.landarix.nagapay.presentation.entity.TradingAccount
import kotlinx.coroutines.flow.collectLatest

// Members AssetOperationFragment calls on its view model and host that were never declared.

/** Asks the broker for the web top-up (autologin) URL; the result arrives in autologinState. */
fun AssetOperationViewModel.requestAutologin() = autologin()

/**
 * Live quotes of [symbol] on the account's broker server: every update replaces symbolDataState
 * (bid/ask shown as the page's price). Suspends while the subscription emits.
 */
suspend fun AssetOperationViewModel.loadSymbolDetails(tradingAccount: TradingAccount, symbol: String) {
    mqttManager.subscribe(MqttSymbolTopic(tradingAccount.brokerServerId, symbol), SymbolData::class.java)
        .collectLatest { symbolDataState.value = it }
}

/** Navigation from a trading page to the top-up of its trading account (top_up_graph). */
class TradingTopUpNavigation(private val fragment: Fragment) {
    fun navigateToTradingAccountTopUp(
        account: PaymentAccount,
        isExistingTradingAccount: Boolean,
        navigationContract: TradingTopUpNavigation
    ) = fragment.navigateSafely(NavigateToTopUpGraph(account))
}

fun AssetOperationFragment.requireHostNavigation(): TradingTopUpNavigation? = TradingTopUpNavigation(this)
