package testing

import backend.BackendServer
import backend.BackendStandIn

/**
 * The backend stand-in and its broker for the tests of this JVM: started once, on the ports the app's settings
 * name (src/main/res/values/settings.xml), with prices held still. Tests keep apart by the users they seed.
 */
object TestBackend {
    val standIn: BackendStandIn by lazy {
        BackendStandIn.start(BackendStandIn.DEFAULT_PORT, BackendStandIn.DEFAULT_MQTT_PORT, 0L)
            .also { running -> Runtime.getRuntime().addShutdownHook(Thread { running.stop() }) }
    }

    val server: BackendServer get() = standIn.backend

    private var users = 0

    /** A fresh e-mail address for a test's own user. */
    fun newEmail(prefix: String = "user"): String = synchronized(this) { "$prefix${++users}.${System.nanoTime() % 100000}@example.com" }
}
