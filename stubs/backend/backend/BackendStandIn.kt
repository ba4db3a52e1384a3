// Stand-in for the app's backend and live-events broker, written for this build: the one entry point
// that starts both on loopback, with ports taken from system properties.
package backend

/**
 * Settings (system properties):
 * - backend.host: loopback host name both bind to and put in their URLs (default localhost)
 * - backend.port: HTTP port of the backend (default 8089; 0 picks a free port)
 * - backend.mqttPort: MQTT broker port (default 1883; 0 picks a free port)
 * - backend.tickMillis: interval of price moves in ms (default 1000; 0 keeps prices still)
 *
 * The app's base URL is [baseUrl] ("http://localhost:<port>/") and its broker URI is [brokerUri]
 * ("tcp://localhost:<mqttPort>").
 */
class BackendStandIn private constructor(val backend: BackendServer, val events: LiveEvents) {
    val baseUrl: String get() = backend.baseUrl
    val brokerUri: String get() = events.brokerUri

    fun stop() {
        events.stop()
        backend.stop()
    }

    companion object {
        const val DEFAULT_PORT = 8089
        const val DEFAULT_MQTT_PORT = 1883
        const val DEFAULT_TICK_MILLIS = 1000L

        /** Starts both servers on the ports given in the system properties. */
        @JvmStatic
        fun start(): BackendStandIn = start(
            Integer.getInteger("backend.port", DEFAULT_PORT),
            Integer.getInteger("backend.mqttPort", DEFAULT_MQTT_PORT),
            java.lang.Long.getLong("backend.tickMillis", DEFAULT_TICK_MILLIS),
            System.getProperty("backend.host", "localhost"))

        @JvmStatic
        @JvmOverloads
        fun start(port: Int, mqttPort: Int, tickMillis: Long, host: String = "localhost"): BackendStandIn {
            val backend = BackendServer()
            backend.start(port, host)
            val events = LiveEvents(backend)
            try {
                events.start(mqttPort, tickMillis, host)
            } catch (e: Exception) {
                backend.stop()
                throw e
            }
            return BackendStandIn(backend, events)
        }

        /** Runs until the process is stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val running = start()
            Runtime.getRuntime().addShutdownHook(Thread { running.stop() })
            println("backend: ${running.baseUrl}")
            println("broker: ${running.brokerUri}")
            Thread.currentThread().join()
        }
    }
}
