package com.landarix.nagapay.presentation.launcher

import com.landarix.nagapay.presentation.auth.AuthActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.Screens
import testing.AppTestRunner

@RunWith(AppTestRunner::class)
class LauncherActivityTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun splashFinishesIntoTheAuthFlow() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        Screens.settle(activity = launcher)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, next?.component?.className)
        assertTrue(launcher.isFinishing)
    }
}
