// Stand-in for the app's live-events broker, written for this build: an embedded in-memory MQTT broker
// (Moquette) on loopback, and the publisher that sends price ticks, trading-account margin and P&L,
// and per-user events (3-D Secure requests, card tracking) as the backend's state
// changes.
package backend

import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import io.moquette.broker.security.IAuthenticator
import io.moquette.broker.security.IAuthorizatorPolicy
import io.moquette.broker.subscriptions.Topic
import io.moquette.interception.AbstractInterceptHandler
import io.moquette.interception.messages.InterceptPublishMessage
import io.netty.buffer.Unpooled
import io.netty.handler.codec.mqtt.MqttMessageBuilders
import io.netty.handler.codec.mqtt.MqttQoS
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.InetAddress
import java.net.ServerSocket
import java.nio.charset.StandardCharsets
import java.util.Properties
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/** Topic names; the app's topic classes must build the same strings. */
object Topics {
    /** Per-user events, JSON with an "event" name (MqttEventEntity). */
    fun user(userId: String) = "user/$userId"
    /** Quotes of one instrument on one broker server (SymbolData: symbol, ask, bid, spread). */
    fun symbol(brokerServerId: Int, symbol: String) = "broker/$brokerServerId/symbol/$symbol"
    /** Margin figures of a trading account (TradingAccountMarginData). */
    fun margin(brokerServerId: Int, login: String) = "broker/$brokerServerId/account/$login/margin"
    /** Floating profit and open positions of a trading account (TradingAccountPnlData). */
    fun pnl(brokerServerId: Int, login: String) = "broker/$brokerServerId/account/$login/pnl"
    /** What the app publishes to ask for a fresh margin/P&L push of one account. */
    const val LIVE_UPDATE_REQUEST = "live_update_health"
}

class LiveEvents(private val backend: BackendServer) {
    private var broker: Server? = null
    private var ticker: ScheduledExecutorService? = null
    /** Messages leave through one thread, in order, outside the backend's lock. */
    private val sender = Executors.newSingleThreadExecutor { r -> Thread(r, "mqtt-publisher").apply { isDaemon = true } }
    private val published = ArrayList<Pair<String, String>>()
    var port: Int = -1
        private set
    private var host = "localhost"

    /** The URI the app's MQTT client connects to. */
    val brokerUri: String get() = "tcp://$host:$port"

    /**
     * Starts the broker on [host]:[port] (0 picks a free one); with [tickMillis] > 0 prices move and
     * are published at that interval. Clients log in with their user name and their access token.
     */
    fun start(port: Int, tickMillis: Long, host: String = "localhost"): Int {
        val address = InetAddress.getByName(host)
        require(address.isLoopbackAddress) { "$host is not a loopback address" }
        this.host = host
        val p = if (port == 0) ServerSocket(0, 1, address).use { it.localPort } else port
        val props = Properties()
        props["host"] = address.hostAddress
        props["port"] = p.toString()
        props["persistence_enabled"] = "false"
        props["allow_anonymous"] = "false"
        props["netty.epoll"] = "false"
        val server = Server()
        server.startServer(MemoryConfig(props), listOf(Requests()), null, Auth(), Access())
        broker = server
        this.port = p
        backend.events = this
        synchronized(backend.store) {
            backend.store.instruments.values.forEach { publishQuote(it) }
            backend.store.users.values.forEach { u -> u.tradingAccounts().forEach { accountChanged(u, it) } }
        }
        if (tickMillis > 0) {
            ticker = Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "price-ticker").apply { isDaemon = true } }
                .also { it.scheduleAtFixedRate({ tick() }, tickMillis, tickMillis, TimeUnit.MILLISECONDS) }
        }
        return p
    }

    fun stop() {
        ticker?.shutdownNow()
        ticker = null
        sender.shutdown()
        sender.awaitTermination(5, TimeUnit.SECONDS)
        broker?.stopServer()
        broker = null
        if (backend.events === this) backend.events = null
    }

    // ---- publishing -------------------------------------------------------------------------------

    fun publish(topic: String, payload: Any, retain: Boolean) {
        val json = payload as? String ?: backend.gson.toJson(payload)
        synchronized(published) {
            published.add(topic to json)
            if (published.size > 5000) published.subList(0, 1000).clear()
        }
        sender.execute {
            val b = broker ?: return@execute
            // The broker keeps a retained message only when it is sent with QoS 1 or more.
            val msg = MqttMessageBuilders.publish().topicName(topic).retained(retain)
                .qos(if (retain) MqttQoS.AT_LEAST_ONCE else MqttQoS.AT_MOST_ONCE).messageId(if (retain) 1 else 0)
                .payload(Unpooled.copiedBuffer(json.toByteArray(StandardCharsets.UTF_8))).build()
            b.internalPublish(msg, "backend-publisher")
        }
    }

    /** Sends an event to one user's topic. */
    fun userEvent(u: User, payload: Map<String, Any?>) = publish(Topics.user(u.id), payload, retain = false)

    /**
     * Pushes margin and P&L of a trading account, retained: when the account opens (or the broker starts), so an
     * account with no trades reads 0 positions from the start, and after trades, transfers or price moves.
     */
    fun accountChanged(u: User, t: Terminal) {
        if (t.type == "W") return
        val f = backend.figures(u, t)
        publish(Topics.margin(t.brokerServerId, t.login), linkedMapOf("margin" to f.margin, "free_margin" to f.freeMargin,
            "balance" to f.balance, "credit" to f.credit, "equity" to f.equity), retain = true)
        publish(Topics.pnl(t.brokerServerId, t.login), linkedMapOf("floating_profit" to f.floating, "all_positions" to f.openPositions),
            retain = true)
    }

    private fun publishQuote(i: Instrument) {
        val q = linkedMapOf("symbol" to i.symbol, "ask" to i.ask, "bid" to i.bid, "spread" to i.spread)
        for (server in listOf(3, 4)) publish(Topics.symbol(server, i.symbol), q, retain = true)
    }

    /** Sets a quote (bid; ask follows from the spread) and publishes it with the accounts it moves. */
    fun setPrice(symbol: String, bid: BigDecimal) = synchronized(backend.store) {
        val i = backend.store.instruments[symbol] ?: throw IllegalArgumentException("Unknown symbol $symbol")
        i.bid = bid.setScale(i.digits, RoundingMode.HALF_UP)
        publishQuote(i)
        accountsHolding(setOf(symbol))
    }

    /** Moves every price by a small random step and publishes the changes. */
    fun tick() = synchronized(backend.store) {
        val s = backend.store
        for (i in s.instruments.values) {
            if (!marketOpen(i)) continue
            val step = i.point.multiply(BigDecimal(s.random.nextInt(2 * i.spreadPoints + 1) - i.spreadPoints))
            val next = i.bid.add(step)
            if (next.signum() > 0) i.bid = next
            publishQuote(i)
        }
        accountsHolding(s.instruments.keys)
    }

    private fun accountsHolding(symbols: Set<String>) {
        for (u in backend.store.users.values) {
            val terminals = u.orders.filter { it.closeTime == null && it.symbol in symbols }.map { it.terminalId }.toSet()
            terminals.mapNotNull { u.terminal(it) }.forEach { accountChanged(u, it) }
        }
    }

    /** Messages published so far (topic, JSON), oldest first; only the latest few thousand are kept. */
    fun published(): List<Pair<String, String>> = synchronized(published) { ArrayList(published) }

    // ---- broker hooks -----------------------------------------------------------------------------

    private fun userOf(username: String?) = backend.store.users.values.firstOrNull { it.userName == username }

    /** MQTT login: user name plus a live access token of that user as the password. */
    private inner class Auth : IAuthenticator {
        override fun checkValid(clientId: String?, username: String?, password: ByteArray?): Boolean = synchronized(backend.store) {
            val u = userOf(username) ?: return false
            val s = backend.store.sessions[String(password ?: return false, StandardCharsets.UTF_8)] ?: return false
            s.userId == u.id && s.expiresAt > System.currentTimeMillis() && !u.disabled
        }
    }

    /** A user reads only their own user topic and the broker topics; writes only live-update requests. */
    private inner class Access : IAuthorizatorPolicy {
        override fun canWrite(topic: Topic, user: String?, client: String?) = topic.toString() == Topics.LIVE_UPDATE_REQUEST

        override fun canRead(topic: Topic, user: String?, client: String?): Boolean = synchronized(backend.store) {
            val t = topic.toString()
            when {
                t.startsWith("user/") -> userOf(user)?.let { t == Topics.user(it.id) } ?: false
                t.startsWith("broker/") -> true
                else -> false
            }
        }
    }

    /** Answers the app's live-update requests with that account's current figures. */
    private inner class Requests : AbstractInterceptHandler() {
        override fun getID() = "backend-live-update"
        override fun onSessionLoopError(error: Throwable?) {}

        override fun onPublish(msg: InterceptPublishMessage) {
            try {
                if (msg.topicName != Topics.LIVE_UPDATE_REQUEST) return
                val json = com.google.gson.JsonParser.parseString(msg.payload.toString(StandardCharsets.UTF_8)).asJsonObject
                synchronized(backend.store) {
                    val u = backend.store.users[json.get("user_id")?.asString] ?: return
                    if (u.userName != msg.username) return
                    val t = u.terminal(json.get("terminal_id")?.asString) ?: return
                    accountChanged(u, t)
                }
            } finally {
                super.onPublish(msg)
            }
        }
    }
}
