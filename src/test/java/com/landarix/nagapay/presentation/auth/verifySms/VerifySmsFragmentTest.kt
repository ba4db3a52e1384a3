package com.landarix.nagapay.presentation.auth.verifySms

import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.main.MainActivity
import com.landarix.nagapay.presentation.ui.chatInput.VerifySmsPinView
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
class VerifySmsFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun smsCodeAuthorisesThisDevice() {
        val user = AuthScreens.readyUser(trustedDevice = "another-phone")
        val email = user.email
        val auth = SignIn.logIn(email, "Passw0rd1")
        assertTrue(top(auth) is VerifySmsFragment)
        val code = TestBackend.server.lastSmsCode(user.phone!!)!!
        val pinView = auth.findViewById<VerifySmsPinView>(R.id.pinView)
        code.forEachIndexed { i, c -> pinView.digits[i].setText(c.toString()) }
        Screens.settle()
        assertEquals(2, TestBackend.server.user(email).trustedDevices.size)
        assertEquals(MainActivity::class.java.name, AuthScreens.nextActivity())
    }

    @Test
    fun wrongCodeIsRefusedAndANewCodeIsSentAfterTheWait() {
        val user = AuthScreens.readyUser(trustedDevice = "another-phone")
        val auth = SignIn.logIn(user.email, "Passw0rd1")
        val first = TestBackend.server.lastSmsCode(user.phone!!)!!
        val pinView = auth.findViewById<VerifySmsPinView>(R.id.pinView)
        pinView.fillDigits(first.map { if (it == '9') '0' else it + 1 }.joinToString(""))
        Screens.settle(1500)
        assertTrue(AuthScreens.snack(auth) != null)
        assertEquals(1, TestBackend.server.user(user.email).trustedDevices.size)
        Screens.settle(61_000)
        pinView.resendText.performClick()
        Screens.settle()
        assertTrue(first != TestBackend.server.lastSmsCode(user.phone!!))
    }
}
