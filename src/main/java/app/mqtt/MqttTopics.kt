package app.mqtt

/*
 * The broker topics the app listens to. The backend publishes on the same strings:
 * user/<userId>, broker/<server>/symbol/<symbol>, broker/<server>/account/<login>/margin and
 * broker/<server>/account/<login>/pnl.
 */

/** A topic of the live-events broker. */
interface TradingTopic {
    fun getTopic(): String
}

/** The signed-in user's own events (balance, 3-D Secure requests, card tracking). */
class UserTopic(private val userId: String) : TradingTopic {
    override fun getTopic(): String = "user/$userId"
}

/** Quotes (SymbolData) of [symbol] on broker server [brokerServerId]. */
open class MqttSymbolTopic(val brokerServerId: Int, val symbol: String) : TradingTopic {
    override fun getTopic(): String = "broker/$brokerServerId/symbol/$symbol"
}

/** Margin figures (TradingAccountMarginData) of trading account [login]. */
open class MqttSubscription(val brokerServerId: Int, val login: String) : TradingTopic {
    override fun getTopic(): String = "broker/$brokerServerId/account/$login/margin"
}

/** Floating profit and open positions (TradingAccountPnlData) of trading account [login]. */
class TradingAccountPnlTopic(val brokerServerId: Int, val login: String) : TradingTopic {
    override fun getTopic(): String = "broker/$brokerServerId/account/$login/pnl"
}

/** The same topics under the grouped names some screens use. */
object MqttTopic {
    object Broker {
        class SymbolTopic(brokerServerId: Int, symbol: String) : MqttSymbolTopic(brokerServerId, symbol)
    }

    object Trading {
        class MqttSymbolTopic(brokerServerId: Int, symbol: String) : app.mqtt.MqttSymbolTopic(brokerServerId, symbol)
    }

    object Quotes {
        class Account(brokerServerId: Int, login: String) : MqttSubscription(brokerServerId, login)
    }
}
