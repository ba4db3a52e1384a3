/*
 * Drives the create-PIN flow for a freshly logged-in user with no PIN. openPinDialog logs in,
 * checks for the create-PIN screen and opens the PIN dialog, and each test then types PINs on its
 * pad. One test stores a PIN entered twice and moves on to the main screen. The other checks the
 * refusal message for each weak pattern and for a mismatched repeat, and checks that nothing is
 * stored.
 */
package com.landarix.nagapay.presentation.auth.createPin

import app.auth.AuthSession
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.base.pinDialog.PinDialog
import com.landarix.nagapay.presentation.main.MainActivity
import com.landarix.nagapay.presentation.ui.NagaPinKeyboardView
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
class CreatePinFragmentTest {

    @After
    fun tearDown() = stopKoin()

    /** Logs a new active user in without a PIN and opens the PIN dialog from the create-PIN screen. */
    private fun openPinDialog(): android.app.Activity {
        val email = TestBackend.newEmail()
        // seedUser returns the server's record for the user; its welcome-popup flag is set before
        // login.
        TestBackend.server.seedUser(email, "Passw0rd1").popups["nagapay_welcome_popup_status"] = true
        val auth = SignIn.logIn(email, "Passw0rd1")
        assertTrue(top(auth) is CreatePinFragment)
        SignIn.click(auth, R.id.continueButton)
        return auth
    }

    /**
     * The cast fails if anything other than the PIN dialog is on top.
     */
    private fun pinView(auth: android.app.Activity) =
        (top(auth) as PinDialog).requireView().findViewById<NagaPinKeyboardView>(R.id.pinView)

    @Test
    fun newPinIsEnteredTwiceAndStored() {
        val auth = openPinDialog()
        AuthScreens.pinPad(auth, "1357")
        // The second entry confirms the first; a match stores the PIN and starts the main
        // activity.
        AuthScreens.pinPad(auth, "1357")
        assertEquals(MainActivity::class.java.name, AuthScreens.nextActivity())
        assertTrue(GlobalContext.get().get<AuthSession>().verifyPin("1357"))
    }

    @Test
    fun weakOrMismatchedPinsAreRefused() {
        val auth = openPinDialog()
        // Patterns: 1990 reads as a year, 0101 as a date, 7777 repeats one digit, and 3456 and
        // 9876 step up and down by one.
        val weak = mapOf("1990" to R.string.pin_weak_year_of_birth, "0101" to R.string.pin_weak_date_of_birth,
            "7777" to R.string.pin_weak_repeating_digits, "3456" to R.string.pin_weak_sequential_digits,
            "9876" to R.string.pin_weak_sequential_digits)
        for ((pin, message) in weak) {
            AuthScreens.pinPad(auth, pin)
            // The PIN is the assertion message, so a failure names its case; each refusal leaves
            // the dialog on top for the next entry.
            assertEquals(pin, auth.getString(message), pinView(auth).errorText)
        }
        AuthScreens.pinPad(auth, "1357")
        // 1357 passes the weak checks, so 1358 is read as its confirmation and differs in one
        // digit.
        AuthScreens.pinPad(auth, "1358")
        assertEquals(auth.getString(R.string.pin_try_again), pinView(auth).errorText)
        assertTrue(!GlobalContext.get().get<AuthSession>().hasPin())
    }
}
