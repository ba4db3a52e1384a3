/*
 * Logs in a freshly seeded user after a PIN is already stored and expects ReadyToPayFragment on
 * top. Its button must start MainActivity and finish the auth activity.
 */
package com.landarix.nagapay.presentation.auth.ready

import app.auth.AuthSession
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import testing.AppTestRunner
import testing.AuthScreens
import testing.AuthScreens.top
import testing.SignIn
import testing.TestBackend

@RunWith(AppTestRunner::class)
class ReadyToPayFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun firstLoginWelcomesThenOpensTheMainApp() {
        val email = TestBackend.newEmail()
        TestBackend.server.seedUser(email, "Passw0rd1")
        // The PIN is stored in the Koin-held AuthSession before login. With it in place, login
        // ends on the ready screen instead of asking for a PIN.
        GlobalContext.get().get<AuthSession>().savePin("2580")
        val auth = SignIn.logIn(email, "Passw0rd1")
        assertTrue(top(auth) is ReadyToPayFragment)
        SignIn.click(auth, R.id.getStartedButton)
        assertEquals(MainActivity::class.java.name, AuthScreens.nextActivity())
        // Finishing auth keeps the login screens from staying behind MainActivity.
        assertTrue(auth.isFinishing)
    }
}
