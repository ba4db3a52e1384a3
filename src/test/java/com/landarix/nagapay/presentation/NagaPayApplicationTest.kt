/*
 * Checks that starting the test application leaves a global Koin context, a default FirebaseApp
 * and an Intercom client in place.
 */
package com.landarix.nagapay.presentation

import org.robolectric.RuntimeEnvironment
import com.google.firebase.FirebaseApp
import io.intercom.android.sdk.Intercom
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import testing.AppTestRunner

@RunWith(AppTestRunner::class)
class NagaPayApplicationTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun startsKoinAndTheSdks() {
        // The cast fails unless AppTestRunner runs the application class under test.
        val app = RuntimeEnvironment.getApplication() as NagaPayApplication
        assertNotNull(GlobalContext.getOrNull())
        assertNotNull(FirebaseApp.getInstance())
        assertNotNull(Intercom.client())
        app.toString()
    }
}
