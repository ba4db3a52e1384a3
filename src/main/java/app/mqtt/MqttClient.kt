/*
 * Re-declares manager members as the MQTT client contract: connecting, auto-reconnect,
 * trading-topic listeners and subscriptions, publishing by account, broker server and terminal,
 * and typed Flows per topic or event.
 */
package app.mqtt

import com.landarix.nagapay.presentation.entity.MqttEvent
import kotlinx.coroutines.flow.Flow

interface MqttClient : MqttManager {

    override fun connect()
    override fun disconnect()
    override fun setAutoReconnect(autoReconnect: Boolean)

    override fun addListener(tradingTopic: TradingTopic)
    override fun subscribeTradingTopic(tradingTopic: TradingTopic)

    override fun publish(accountId: Int, brokerServerId: String, terminalId: String)
    override fun <Entity : Any> subscribe(tradingTopic: TradingTopic, entityClass: Class<Entity>): Flow<Entity>

    override fun <Entity : Any> observe(event: MqttEvent): Flow<Entity>
}
