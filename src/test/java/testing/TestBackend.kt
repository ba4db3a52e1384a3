package testing

import backend.BackendServer
import backend.BackendStandIn

/**
 * The backend stand-in and its broker for the tests of this JVM: started once, on the ports the app's settings
 * name (src/main/res/values/settings.xml), with prices held still. Tests keep apart by the users they seed.
 */
object TestBackend {
    val standIn: BackendStandIn by lazy {
        // one per JVM: test classes of another configuration run in another sandbox, with their own copy of this
        // object; the stand-in's classes are shared by all (AppTestRunner), so the running one is kept beside them
        synchronized(System.getProperties()) {
            System.getProperties()["testing.backend"] as BackendStandIn?
                ?: BackendStandIn.start(BackendStandIn.DEFAULT_PORT, BackendStandIn.DEFAULT_MQTT_PORT, 0L).also { running ->
                    System.getProperties()["testing.backend"] = running
                    Runtime.getRuntime().addShutdownHook(Thread { running.stop() })
                }
        }
    }

    val server: BackendServer get() = standIn.backend

    private var users = 0

    /** A fresh e-mail address for a test's own user. */
    fun newEmail(prefix: String = "user"): String = synchronized(this) { "$prefix${++users}.${System.nanoTime() % 100000}@example.com" }
}
