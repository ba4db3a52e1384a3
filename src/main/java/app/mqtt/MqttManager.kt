package app.mqtt

import com.landarix.nagapay.presentation.entity.MqttEvent
import kotlinx.coroutines.flow.Flow

/**
 * The app's live-events connection (MqttManagerImpl): the signed-in user's events and the broker
 * topics (quotes, margin, P&L) the screens subscribe to. The member names are the ones
 * MqttManagerImpl implements; see it for what each one does.
 */
interface MqttManager {

    fun setAutoReconnect(autoReconnect: Boolean)

    /** Drops [tradingTopic]: its flow is forgotten and the broker subscription removed. */
    fun addListener(tradingTopic: TradingTopic)

    /** Connects (with the user's name and access token) and subscribes the user and trading topics. */
    fun disconnect()

    /** The user's events of kind [event]. */
    fun <Entity : Any> observe(event: MqttEvent): Flow<Entity>

    /** The payloads of [tradingTopic], read as [entityClass] (at most one per second). */
    fun <Entity : Any> subscribe(tradingTopic: TradingTopic, entityClass: Class<Entity>): Flow<Entity>

    /** Registers [tradingTopic] (subscribed now when connected, else after the next connect). */
    fun subscribeTradingTopic(tradingTopic: TradingTopic)

    /** subscribeTradingTopic under the name the screens call. */
    fun subscribe(tradingTopic: TradingTopic) = subscribeTradingTopic(tradingTopic)

    /** Forgets the registered trading topics. */
    fun connect()

    /** Asks the backend for a fresh margin/P&L push of one trading account. */
    fun publish(accountId: Int, brokerServerId: String, terminalId: String)
}
