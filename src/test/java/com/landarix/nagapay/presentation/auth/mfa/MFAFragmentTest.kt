/*
 * Checks the one-time-code step of login. A user with an authenticator secret signs in and lands
 * on MFAFragment. A wrong code leaves them there with a snackbar, and the code the test backend
 * reports as current opens MainActivity.
 */
package com.landarix.nagapay.presentation.auth.mfa

import android.widget.EditText
import backend.Totp
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.main.MainActivity
import java.util.Random
import org.junit.After
import org.junit.Assert.assertEquals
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
class MFAFragmentTest {

    @After
    fun tearDown() = stopKoin()

    private fun typeCode(auth: android.app.Activity, code: String) {
        // Digit i goes into the field whose R.id name is sign(i+1), found by reflection. For
        // "123456", '1' goes into sign1 and '6' into sign6. The 1500 ms settle gives the screen
        // time to submit the code and show its answer.
        code.forEachIndexed { i, c -> auth.findViewById<EditText>(R.id::class.java.getField("sign${i + 1}").getInt(null)).setText(c.toString()) }
        Screens.settle(1500)
    }

    @Test
    fun oneTimeCodeCompletesTheLogin() {
        val email = AuthScreens.readyUser().apply { mfaSecret = Totp.newSecret(Random()) }.email
        val auth = SignIn.logIn(email, "Passw0rd1")
        assertTrue(top(auth) is MFAFragment)
        assertEquals(emptyList<String>(), AuthScreens.placeholders(auth))
        // Types whichever of 000000 and 111111 is not the current code, so this attempt is wrong
        // even when the secret yields 000000.
        typeCode(auth, "000000".takeIf { it != TestBackend.server.currentMfaCode(email) } ?: "111111")
        assertTrue(top(auth) is MFAFragment)
        assertTrue(AuthScreens.snack(auth) != null)
        typeCode(auth, TestBackend.server.currentMfaCode(email))
        assertEquals(MainActivity::class.java.name, AuthScreens.nextActivity())
    }
}
