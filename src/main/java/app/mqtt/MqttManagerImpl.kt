/*
 * Keeps one lazily built Paho MQTT Android client, connects it with the current user's name and
 * JWT, and turns incoming messages into flows. Messages on the per-user topic become typed event
 * entities in one state flow, which observe() filters by event kind. Trading topic payloads stay
 * raw strings in per-topic state flows, which subscribe() samples and parses. Topics registered
 * while not connected are only recorded; the connect success callback in disconnect() subscribes
 * them all. Each access token emission calls setAutoReconnect(true), which drops a live connection
 * and then calls disconnect() to connect again with fresh credentials.
 */
package app.mqtt

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.auth.AuthSession
import app.extensions.logInfoMessage
import app.extensions.logWarningMessage
import app.kyc.KycConfig
import app.user.UserManager
import com.google.gson.Gson
import com.landarix.nagapay.data.entity.MqttEventEntity
import com.landarix.nagapay.presentation.entity.MqttEvent
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.json.JSONObject

class MqttManagerImpl(
    private val context: Context,
    private val userManager: UserManager,
    private val tokenManager: AuthSession
) : MqttClient {
    /**
     * Built on the first getClient() call; the client id gets System.nanoTime() appended, so it
     * differs for each creation time.
     */
    private val clientLazy = lazy {
        MqttAndroidClient(
            context,
            KycConfig.mqttServerUri,
            "paho" + System.nanoTime()
        )
    }

    /**
     * Set true only in the connect success callback and false at the start of setAutoReconnect;
     * subscribeTopic subscribes on the broker only while it is true.
     */
    private var connected = false
    private val nagaPayEvents = MutableStateFlow(MqttEventEntity(""))
    /**
     * A key means the topic is registered and is resubscribed on every successful connect; its
     * value holds the latest raw payload, with "" meaning nothing received yet.
     */
    private val tradingEventFlows = ConcurrentHashMap<String, MutableStateFlow<String>>()

    private fun getClient() = clientLazy.value

    init {
        // Runs in the process lifecycle scope, so token changes are followed for the life of the
        // process.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            tokenManager.accessTokenChannel.collectLatest {
                setAutoReconnect(true)
            }
        }
    }

    override fun setAutoReconnect(autoReconnect: Boolean) {
        // A token change that arrives before the first successful connection does nothing; with
        // false, the client always disconnects.
        if (autoReconnect && !connected) return

        // Cleared before the disconnect completes, so subscribeTopic calls made in between only
        // record their topic.
        connected = false
        try {
            getClient().disconnect().actionCallback = object : IMqttActionListener {
                override fun onFailure(
                    asyncActionToken: IMqttToken,
                    exception: Throwable
                ) {
                    logInfoMessage("MQTT disconnect failed, exception = $exception")
                }

                override fun onSuccess(asyncActionToken: IMqttToken) {
                    logWarningMessage("MQTT disconnect successful")

                    // disconnect() opens a new connection using the username and JWT read at that
                    // moment.
                    if (autoReconnect) {
                        disconnect()
                    }
                }
            }
        } catch (e: MqttException) {
            logInfoMessage("MQTT disconnect failed, exception = $e")
        }
    }

    private fun subscribeTopic(topic: String) {
        try {
            if (!tradingEventFlows.containsKey(topic)) {
                // The entry is created even when not connected, which is what lets subscribe() use
                // !! on it right after.
                tradingEventFlows[topic] = MutableStateFlow("")
            }
            if (connected) {
                getClient().subscribe(topic, 0, null, object : IMqttActionListener {
                    override fun onFailure(
                        asyncActionToken: IMqttToken?,
                        exception: Throwable?
                    ) {
                        logInfoMessage("MQTT subscribeTopic ($topic) failed, exception = $exception")
                    }

                    override fun onSuccess(asyncActionToken: IMqttToken?) {
                        logWarningMessage("MQTT subscribeTopic ($topic) successful")
                    }
                }) { messageTopic, message ->
                    tradingEventFlows[messageTopic]?.value = message.toString()
                }
            }
        } catch (e: MqttException) {
            logInfoMessage("MQTT subscribeTopic ($topic) failed, exception = $e")
        }
    }

    override fun addListener(tradingTopic: TradingTopic) {
        // Removes the entry and unsubscribes, so the topic is not resubscribed on reconnect; flows
        // already returned by subscribe() keep the removed state flow and stop updating.
        if (tradingEventFlows.containsKey(tradingTopic.getTopic())) {
            tradingEventFlows.remove(tradingTopic.getTopic())
            try {
                getClient().unsubscribe(tradingTopic.getTopic())
            } catch (e: MqttException) {
                // Unsubscribe failures are not reported
            }
        }
    }

    override fun disconnect() {
        try {
            val connOpts = MqttConnectOptions().apply {
                // Paho's own automatic reconnect is enabled in addition to the token-driven
                // reconnect.
                isAutomaticReconnect = true
                userName = userManager.user.userName
                password = tokenManager.jwt!!.toCharArray()
            }
            getClient().connect(connOpts, null, object : IMqttActionListener {
                override fun onFailure(
                    asyncActionToken: IMqttToken,
                    exception: Throwable
                ) {
                    logInfoMessage("MQTT connect failed, exception = $exception")
                }

                override fun onSuccess(asyncActionToken: IMqttToken) {
                    logWarningMessage("MQTT connect successful")
                    connected = true

                    val userTopic = UserTopic(userManager.user.userId)

                    try {
                        getClient().subscribe(userTopic.getTopic(), 0, null, object : IMqttActionListener {
                            override fun onFailure(
                                asyncActionToken: IMqttToken?,
                                exception: Throwable?
                            ) {
                                logInfoMessage("MQTT subscribeTopic (${userTopic.getTopic()}) failed, exception = $exception")
                            }

                            override fun onSuccess(asyncActionToken: IMqttToken?) {
                                logWarningMessage("MQTT subscribeTopic (${userTopic.getTopic()}) successful")
                            }
                        }) { _, message ->
                            nagaPayEvents.value = Gson().fromJson(message.toString(), MqttEvent.of(Gson().fromJson(message.toString(), MqttEventEntity::class.java).event).entityClass())
                        }
                    } catch (e: MqttException) {
                        this@MqttManagerImpl.logInfoMessage("MQTT subscribeTopic (${userTopic.getTopic()}) failed, exception = $e")
                    }

                    // ConcurrentHashMap iteration is weakly consistent, so topics added during
                    // this loop do not cause an exception.
                    for (topic in tradingEventFlows.keys) {
                        subscribeTopic(topic)
                    }
                }
            })
        } catch (e: MqttException) {
            logInfoMessage("MQTT connect failed, exception = $e")
        }
    }

    override fun <Entity : Any> observe(event: MqttEvent): Flow<Entity> =
        nagaPayEvents.filter {
            // Only entities whose event maps to the requested MqttEvent pass; the cast below is
            // unchecked because of erasure, so a type mismatch surfaces where the collector uses
            // the value.
            MqttEvent.of(it.event) == event
        }.map {
            @Suppress("UNCHECKED_CAST")
            it as Entity
        }

    override fun <Entity : Any> subscribe(
        tradingTopic: TradingTopic,
        entityClass: Class<Entity>
    ): Flow<Entity> {
        if (!tradingEventFlows.containsKey(tradingTopic.getTopic())) {
            subscribeTopic(tradingTopic.getTopic())
        }

        // The filter drops the "" placeholder, and sample(1000) emits at most the latest payload
        // each second: messages at 100, 400 and 900 ms yield only the 900 ms one at the 1000 ms
        // tick.
        return tradingEventFlows[tradingTopic.getTopic()]!!.filter {
            it.isNotEmpty()
        }.sample(1000).map {
            Gson().fromJson(it, entityClass)
        }
    }

    override fun subscribeTradingTopic(tradingTopic: TradingTopic) {
        subscribeTopic(tradingTopic.getTopic())
    }

    override fun connect() {
        // Only forgets the topics; no broker unsubscribe is sent, so later messages on them are
        // dropped.
        tradingEventFlows.clear()
    }

    override fun publish(accountId: Int, brokerServerId: String, terminalId: String) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("user_id", userManager.user.userId)
            jsonObject.put("account_id", accountId)
            jsonObject.put("broker_server_id", brokerServerId)
            jsonObject.put("terminal_id", terminalId)
            // Sent with QoS 0 and retained set to false.
            getClient().publish("live_update_health",jsonObject.toString().toByteArray(), 0, false)
        } catch (e: MqttException) {
            logInfoMessage("MQTT publish failed, exception = $e")
        }
    }
}
