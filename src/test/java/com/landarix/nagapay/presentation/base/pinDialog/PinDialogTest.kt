package com.landarix.nagapay.presentation.base.pinDialog

import android.view.View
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
import testing.AppTestRunner
import testing.AuthScreens
import testing.AuthScreens.top
import testing.Screens
import testing.SignIn

@RunWith(AppTestRunner::class)
class PinDialogTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun pinIsChangedFromSecuritySettings() {
        val s = SignIn.signedIn()
        val main = Robolectric.buildActivity(MainActivity::class.java, s.intent).setup().get()
        Screens.settle(1000, main)
        main.findViewById<View>(R.id.bottomNavMenu).findViewById<View>(R.id.profile).performClick()
        Screens.settle(1000, main)
        main.findViewById<View>(R.id.securitySettingsBg).performClick()
        Screens.settle(1000, main)
        main.findViewById<View>(R.id.pinBg).performClick()
        Screens.settle(1000, main)
        AuthScreens.pinPad(main, "1111")
        val pinView = (top(main) as PinDialog).requireView().findViewById<NagaPinKeyboardView>(R.id.pinView)
        assertEquals(main.getString(R.string.pin_try_again), pinView.errorText)
        AuthScreens.pinPad(main, s.pin)
        AuthScreens.pinPad(main, "1357")
        AuthScreens.pinPad(main, "1357")
        assertTrue(GlobalContext.get().get<AuthSession>().verifyPin("1357"))
    }
}
