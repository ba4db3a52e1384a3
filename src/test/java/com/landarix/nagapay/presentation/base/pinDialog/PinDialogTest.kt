/*
 * Checks the PIN sheet opened from the main app's security settings. openPinSettings builds
 * MainActivity from a signed-in session and walks profile → security settings → PIN, settling
 * between taps so each screen is in place. One test changes the PIN: wrong current PIN, then the
 * right one, then the new PIN twice. The other follows Forgot PIN, enters the account password and
 * sets a new PIN twice. Both confirm the result with AuthSession.verifyPin.
 */
package com.landarix.nagapay.presentation.base.pinDialog

import android.view.View
import android.widget.EditText
import app.auth.AuthSession
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.main.MainActivity
import com.landarix.nagapay.presentation.ui.NagaPinKeyboardView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import testing.AppTestRunner
import testing.AuthScreens
import testing.AuthScreens.top
import testing.Screens
import testing.SignIn

@RunWith(AppTestRunner::class)
class PinDialogTest {

    @After
    fun tearDown() = stopKoin()

    /** Signs in, opens the main app and taps profile, security settings and the PIN row, as the user does. */
    private fun openPinSettings(s: SignIn.Session): MainActivity {
        // The session's intent carries the signed-in state, so MainActivity opens directly without
        // the login screens.
        val main = Robolectric.buildActivity(MainActivity::class.java, s.intent).setup().get()
        Screens.settle(1000, main)
        main.findViewById<View>(R.id.bottomNavMenu).findViewById<View>(R.id.profile).performClick()
        // Security settings and the PIN row are tapped in this order, each after a one-second
        // settle so the screen holding the next row has opened.
        for (id in listOf(R.id.securitySettingsBg, R.id.pinBg)) {
            Screens.settle(1000, main)
            main.findViewById<View>(id).performClick()
        }
        Screens.settle(1000, main)
        return main
    }

    @Test
    fun pinIsChangedFromSecuritySettings() {
        val s = SignIn.signedIn()
        val main = openPinSettings(s)
        val sheet = (top(main) as PinDialog).requireView()
        assertEquals(emptyList<String>(), Screens.placeholdersIn(sheet))
        assertTrue(Screens.textsOf(sheet).toString(), Screens.textsOf(sheet).contains(main.getString(R.string.pin_enter_current)))
        // A wrong current PIN keeps the sheet on the same step with the try-again error.
        AuthScreens.pinPad(main, "1111")
        val pinView = (top(main) as PinDialog).requireView().findViewById<NagaPinKeyboardView>(R.id.pinView)
        assertEquals(main.getString(R.string.pin_try_again), pinView.errorText)
        // The right current PIN moves on to the new PIN, which is then typed twice: once to enter
        // it and once to confirm it.
        AuthScreens.pinPad(main, s.pin)
        AuthScreens.pinPad(main, "1357")
        AuthScreens.pinPad(main, "1357")
        // The new PIN is what AuthSession now accepts.
        assertTrue(GlobalContext.get().get<AuthSession>().verifyPin("1357"))
        assertTrue(Screens.screenOf(main), Screens.shown(main).none { it is PinDialog }) // no PIN sheet left open
    }

    @Test
    @Config(qualifiers = "w393dp-h851dp")
    fun forgottenPinIsReplacedAfterThePassword() {
        val s = SignIn.signedIn()
        val main = openPinSettings(s)
        val sheet = (top(main) as PinDialog).requireView()
        // The pad's keys read row by row as 1-2-3, 4-5-6, 7-8-9 and a last row with only 0.
        assertEquals(listOf("123", "456", "789", "0"), AuthScreens.keypad(sheet.findViewById(R.id.pinView)))
        val forgot = sheet.findViewById<View>(R.id.forgotPin)
        assertTrue(Screens.onScreen(forgot)) // the pad and Forgot PIN fit a phone's sheet
        forgot.performClick()
        Screens.settle(1000, main)
        // Forgot PIN asks for the account password; the session's own password lets it through.
        main.findViewById<EditText>(R.id.etOldPassword).setText(s.password)
        main.findViewById<View>(R.id.continueButton).performClick()
        Screens.settle(1000, main)
        // After the password, a new PIN is entered and confirmed as in the change flow.
        AuthScreens.pinPad(main, "1357")
        AuthScreens.pinPad(main, "1357")
        assertTrue(GlobalContext.get().get<AuthSession>().verifyPin("1357"))
    }
}
