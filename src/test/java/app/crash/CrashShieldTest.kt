package app.crash

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CrashShieldTest {
    @Test
    fun reportShieldsTheObjectOnlyWhenEnabled() {
        val first = Any()
        val second = Any()
        CrashShield.report(IllegalStateException("off"), first)
        CrashShield.enabled = true
        try {
            // the object is recorded before the SDK is asked whether to upload (which throws while the SDK is not
            // initialised: whether it is depends on the tests run before in this JVM)
            runCatching { CrashShield.report(IllegalStateException("on"), second) }
        } finally {
            CrashShield.enabled = false
        }
        assertEquals(listOf(false, true), listOf(CrashShield.isShielded(first), CrashShield.isShielded(second)))
    }
}
