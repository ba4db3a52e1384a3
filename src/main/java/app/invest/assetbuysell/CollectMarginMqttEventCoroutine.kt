/*
 * Subscribes to margin updates for one trading account, keyed by its broker server id and login,
 * and suspends while it collects them into the view model's marginDataState.
 */
package app.invest.assetbuysell

import app.mqtt.MqttSubscription
import com.landarix.nagapay.presentation.entity.TradingAccount
import com.landarix.nagapay.presentation.entity.TradingAccountMarginData
import kotlinx.coroutines.flow.collectLatest

suspend fun AssetOperationViewModel.collectMarginMqttEvent(tradingAccount: TradingAccount) {
    mqttManager.subscribe(MqttSubscription(tradingAccount.brokerServerId, tradingAccount.login),
        TradingAccountMarginData::class.java).collectLatest {
        // Assigning value directly must happen on the main thread.
        marginDataState.value = it
    }
}
