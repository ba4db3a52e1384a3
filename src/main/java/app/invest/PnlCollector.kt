/*
 * Subscribes to the account's PnL topic and stores each update as it arrives, recomputing equity
 * in the current margin data from that update.
 */
package app.invest

import com.landarix.nagapay.presentation.entity.TradingAccount
import com.landarix.nagapay.presentation.entity.TradingAccountPnlData
import app.mqtt.TradingAccountPnlTopic

suspend fun InvestRootViewModel.collectPnlMqttEvent(tradingAccount: TradingAccount) {
    mqttManager.subscribe(
        TradingAccountPnlTopic(
            brokerServerId = tradingAccount.brokerServerId,
            login = tradingAccount.login
        ),
        TradingAccountPnlData::class.java
    ).collect { pnlData ->
        this.pnlData.value = pnlData
        // Skipped while margin data is null. For example, balance 100, floating profit -5 and
        // credit 10 give equity 105.
        marginData.value?.run {
            this@collectPnlMqttEvent.marginData.value =
                copy(equity = balance.plus(pnlData.floatingProfit).plus(credit))
        }
    }
}
