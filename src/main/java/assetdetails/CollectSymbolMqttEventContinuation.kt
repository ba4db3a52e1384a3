/*
 * Streams live updates for one symbol on the account's broker server from MQTT into symbolData,
 * replacing the previous value on each message.
 */
package assetdetails

import com.landarix.nagapay.presentation.entity.SymbolData
import com.landarix.nagapay.presentation.entity.TradingAccount
import kotlinx.coroutines.flow.collectLatest
import app.mqtt.MqttTopic
suspend fun AssetDetailsViewModel.collectSymbolMqttEvent(account: TradingAccount, name: String) {
	this@collectSymbolMqttEvent
			.mqttManager
			.subscribe(MqttTopic.Broker.SymbolTopic(account.brokerServerId, name), SymbolData::class.java)
			.collectLatest {
				symbolData.value = it
			}
}
