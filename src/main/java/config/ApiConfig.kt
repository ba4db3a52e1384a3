package config

import android.content.Context
import com.landarix.nagapay.R
import org.koin.core.context.GlobalContext

/**
 * Where the app's servers are. The addresses are settings (string resources), read through the
 * Android context Koin was started with, so Koin must be started before the first read.
 */
object ApiConfig {

    private val context: Context
        get() = GlobalContext.get().get()

    /** Base URL of the backend API, ending in "/". */
    val baseUrl: String
        get() = context.getString(R.string.api_base_url)

    /** URI of the live-events (MQTT) broker. */
    val mqttBrokerUri: String
        get() = context.getString(R.string.mqtt_broker_uri)
}
