/*
 * Builds PerfDependencies with two real providers and two null slots, and checks which object
 * PerfProvider hands out for modes 4, 9, 0 and 1.
 */
package app.perf

import com.google.android.datatransport.TransportFactory
import com.google.firebase.inject.Provider
import com.google.firebase.perf.config.ConfigResolver
import com.google.firebase.remoteconfig.RemoteConfigComponent
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class PerfProviderTest {
    @Test
    fun handsOutEachDependencyByMode() {
        val session = Provider<RemoteConfigComponent> { null }
        val transport = Provider<TransportFactory> { null }
        // The providers return null when asked; only their identity is checked, so get() must
        // return the provider objects themselves.
        val dependencies = PerfDependencies(null, null, session, transport)

        assertSame(session, PerfProvider(dependencies, 4).get())
        assertSame(transport, PerfProvider(dependencies, 9).get())
        // Mode 0 returns the ConfigResolver singleton, not anything taken from the dependencies.
        assertSame(ConfigResolver.getInstance(), PerfProvider(dependencies, 0).get())
        assertThrows(NullPointerException::class.java) { PerfProvider(dependencies, 1).get() }
    }
}
