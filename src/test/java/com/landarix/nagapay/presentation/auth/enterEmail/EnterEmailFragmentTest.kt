/*
 * Covers the email screen. A seeded user's name leads to the password screen with that name in its
 * args, and a blank or unknown entry keeps the user on the email screen. The second test reaches
 * the screen from the start screen and checks its initial state. It then checks the disabled
 * button, the not-registered hint and back navigation to the welcome screen.
 */
package com.landarix.nagapay.presentation.auth.enterEmail

import android.view.View
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.auth.enterPassword.EnterPasswordFragment
import com.landarix.nagapay.presentation.auth.welcome.WelcomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import testing.AppTestRunner
import testing.AuthScreens
import testing.AuthScreens.top
import testing.Screens
import testing.SignIn
import testing.TestBackend

@RunWith(AppTestRunner::class)
class EnterEmailFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun registeredUserNameLeadsToPassword() {
        val user = TestBackend.server.seedUser(TestBackend.newEmail(), "Passw0rd1")
        // Logs in by user name rather than email; the password screen must still receive the name
        // as typed.
        val auth = SignIn.enterEmail(user.userName)
        val screen = top(auth) as EnterPasswordFragment
        assertEquals(user.userName, screen.createViewModel().getArgs().emailOrUserName)
    }

    @Test
    fun blankKeepsLoginOffAndUnknownUserShowsHint() {
        val auth = SignIn.startAuth()
        SignIn.click(auth, R.id.getStarted)
        // From the start screen, get started and then have account lead to the email screen.
        SignIn.click(auth, R.id.haveAccount)
        // nothing looked up yet: no "not registered", no placeholder, the real words
        assertEquals(View.INVISIBLE, auth.findViewById<View>(R.id.notRegistered).visibility)
        assertEquals(emptyList<String>(), AuthScreens.placeholders(auth))
        // The list of texts is the failure message, so a mismatch shows what was on screen.
        assertTrue(AuthScreens.texts(auth), Screens.textsOf(auth.window.decorView).containsAll(listOf(auth.getString(R.string.login), auth.getString(R.string.sign_up))))
        // Whitespace alone counts as blank, so login stays disabled.
        SignIn.type(auth, R.id.email, "   ")
        assertFalse(auth.findViewById<View>(R.id.login).isEnabled)
        // A fresh address that was never seeded, so the lookup finds no user.
        SignIn.type(auth, R.id.email, TestBackend.newEmail("nobody"))
        SignIn.click(auth, R.id.login)
        assertTrue(top(auth) is EnterEmailFragment)
        assertEquals(View.VISIBLE, auth.findViewById<View>(R.id.notRegistered).visibility)
        auth.onBackPressedDispatcher.onBackPressed() // system back: the login flow's previous screen
        // Lets the back transaction finish before the checks.
        Screens.settle(500)
        assertFalse(auth.isFinishing)
        assertTrue(top(auth) is WelcomeFragment)
    }
}
