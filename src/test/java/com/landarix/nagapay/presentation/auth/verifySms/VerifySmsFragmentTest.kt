/*
 * Covers the SMS check a known user meets when logging in on a device that is not yet trusted. The
 * code comes from the backend's last sent SMS. In the first test it arrives through the SMS
 * Retriever consent broadcast and is read from the message text; a right code adds this device and
 * opens MainActivity. The second test types a wrong code, checks that nothing is added, waits out
 * the resend timer and asks for a new code.
 */
package com.landarix.nagapay.presentation.auth.verifySms

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.main.MainActivity
import com.landarix.nagapay.presentation.ui.chatInput.VerifySmsPinView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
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
        // The user already trusts another device, so logging in here is held at the SMS step.
        val user = AuthScreens.readyUser(trustedDevice = "another-phone")
        val email = user.email
        val auth = SignIn.logIn(email, "Passw0rd1")
        assertTrue(top(auth) is VerifySmsFragment)
        assertEquals(emptyList<String>(), AuthScreens.placeholders(auth) - "Support") // the support link's own word
        // A countdown to the next resend shows from the start.
        assertTrue(Screens.textsOf(auth.window.decorView).toString(), Screens.textsOf(auth.window.decorView).any { it.startsWith("Resend code in") })
        val code = TestBackend.server.lastSmsCode(user.phone!!)!!
        // the code comes by SMS: Play services hands the message over once the user consents, and the app reads the code in
        auth.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, Intent("sms.consent")), SmsRetriever.SEND_PERMISSION)
        Screens.settle(300)
        // The consent intent from the broadcast is started for a result. The test answers it with
        // RESULT_OK and a message holding the code, as the consent screen would.
        val consent = shadowOf(auth).nextStartedActivityForResult.intent
        shadowOf(auth).receiveResult(consent, Activity.RESULT_OK, Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your NagaPay code: $code"))
        Screens.settle()
        // Two trusted devices: the other phone plus this one, after the code was accepted.
        assertEquals(2, TestBackend.server.user(email).trustedDevices.size)
        assertEquals(MainActivity::class.java.name, AuthScreens.nextActivity())
    }

    @Test
    fun wrongCodeIsRefusedAndANewCodeIsSentAfterTheWait() {
        val user = AuthScreens.readyUser(trustedDevice = "another-phone")
        val auth = SignIn.logIn(user.email, "Passw0rd1")
        val first = TestBackend.server.lastSmsCode(user.phone!!)!!
        val pinView = auth.findViewById<VerifySmsPinView>(R.id.pinView)
        // Every digit is raised by one with 9 wrapping to 0, e.g. 1289 → 2390, so no digit matches
        // the sent code.
        pinView.fillDigits(first.map { if (it == '9') '0' else it + 1 }.joinToString(""))
        Screens.settle(1500)
        assertTrue(AuthScreens.snack(auth) != null)
        // The refused code leaves the trusted devices as they were.
        assertEquals(1, TestBackend.server.user(user.email).trustedDevices.size)
        // Moves 61 s on, past the resend countdown, so the resend text accepts the tap.
        Screens.settle(61_000)
        pinView.resendText.performClick()
        Screens.settle()
        // A new SMS went out with a code different from the first.
        assertTrue(first != TestBackend.server.lastSmsCode(user.phone!!))
    }
}
