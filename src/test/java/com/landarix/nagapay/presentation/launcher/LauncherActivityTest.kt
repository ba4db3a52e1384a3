package com.landarix.nagapay.presentation.launcher

import androidx.lifecycle.viewModelScope
import app.launcher.CheckForceUpdateContinuation
import com.landarix.nagapay.presentation.auth.AuthActivity
import com.landarix.nagapay.presentation.launcher.forceUpdate.ForceUpdateFragment
import com.landarix.nagapay.presentation.launcher.unsupported.UnsupportedBuildFragment
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.AppTestRunner
import testing.Screens
import testing.TestBackend

@RunWith(AppTestRunner::class)
class LauncherActivityTest {

    @After
    fun tearDown() = stopKoin()

    private fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Lets the launcher run (up to a minute of this machine's time) until [done]. */
    private fun settleUntil(launcher: LauncherActivity, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < until) Screens.settle(1000, launcher)
    }

    @Test
    fun theSplashStaysUntilTheDeviceChecksAnswerAndThisDeviceIsRefused() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // the link SDK answers (here its error: its server can't be reached) after its own retries; then the checks run
        settleUntil(launcher) { Screens.shown(launcher).isNotEmpty() || launcher.isFinishing }
        // this machine has su on its PATH and no store installed the app: the unsupported-build screen stays
        assertTrue(Screens.shown(launcher).single() is UnsupportedBuildFragment)
        Screens.settle(activity = launcher)
        assertNull(nextStarted())
        assertFalse(launcher.isFinishing)
    }

    /**
     * Job 2.2, behind the device checks (once they have answered): the version check that follows them decides where
     * the splash goes.
     */
    private fun checkVersion(serverVersion: String): LauncherActivity {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        settleUntil(launcher) { Screens.shown(launcher).isNotEmpty() }
        TestBackend.server.appVersion = serverVersion
        try {
            launcher.viewModel.viewModelScope.launch { CheckForceUpdateContinuation(launcher.viewModel).run() }
            settleUntil(launcher) { Screens.shown(launcher).any { it is ForceUpdateFragment } || launcher.isFinishing }
            return launcher
        } finally {
            TestBackend.server.appVersion = "2.0.2"
        }
    }

    @Test
    fun anOlderInstalledVersionShowsTheForceUpdateScreenAndACurrentOneStartsTheAuthFlow() {
        val old = checkVersion("2.1.0")
        assertTrue(Screens.shown(old).single() is ForceUpdateFragment)
        assertNull(nextStarted())
        assertFalse(old.isFinishing)

        val current = checkVersion("2.0.2")
        assertEquals(AuthActivity::class.java.name, nextStarted()?.component?.className)
        assertTrue(current.isFinishing)
    }
}
