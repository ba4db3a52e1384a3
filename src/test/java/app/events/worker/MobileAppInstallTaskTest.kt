/*
 * Runs the install task once against a real preference store and checks that it leaves a positive
 * value under the app's key.
 */
package app.events.worker

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MobileAppInstallTaskTest {
    @Test
    fun recordsTheInstallPingOnce() {
        val context = RuntimeEnvironment.getApplication()
        MobileAppInstallTask(context, "pings", "app-1").run()
        // The key is the app id followed by "pingForOnDevice", in the preference file named by the
        // second constructor argument; a missing entry reads as 0 and fails the check.
        assertTrue(context.getSharedPreferences("pings", Context.MODE_PRIVATE).getLong("app-1pingForOnDevice", 0) > 0)
    }
}
