/*
 * These tests drive the signed-in main screen, mostly through HomeScreens.start, which returns the
 * activity, its controller and the session. Server state is changed through TestBackend. The
 * activity is then pushed through pause and resume, or an activity result, so it reloads. Launches
 * are read back one at a time with nextStarted. The fixed screen size makes the layout checks on
 * view bottoms repeatable.
 */
package com.landarix.nagapay.presentation.main

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import app.config.FeatureFlags
import app.navigation2.AuthActivityArgs
import app.security.SecureSessionStore
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.auth.AuthActivity
import com.landarix.nagapay.presentation.main.home.HomeFragment
import com.landarix.nagapay.presentation.main.home.cardDetails.CardDetailsFragment
import com.landarix.nagapay.presentation.main.home.topUp.addMoney.AddMoneyFragment
import com.landarix.nagapay.presentation.main.home.suspendedDialog.SuspendedAccountDialog
import com.landarix.nagapay.presentation.pay.PayActivity
import com.landarix.nagapay.presentation.pay.PayBaseNavigation
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppTestRunner
import testing.HomeScreens
import testing.HomeScreens.click
import testing.Screens
import testing.TestBackend

/** The signed-in shell: session guard, relaunch, bottom tabs and the Pay menu (jobs 1.2-1.4, 7.3). */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w393dp-h851dp")
class MainActivityTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * Robolectric removes each intent as it is read, so successive calls return the launches in
     * the order they happened.
     */
    private fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun suspendedAccountShowsTheDialog() {
        val m = HomeScreens.start()
        TestBackend.server.user(m.session.email).contisStatus = 13
        // Pausing and resuming makes the screen load the account again with the status just set on
        // the server.
        m.controller.pause().resume()
        Screens.settle(3000, m.activity)
        val dialog = HomeScreens.dialog(m.activity) as SuspendedAccountDialog
        assertEquals(listOf("Your account is suspended", "Payments and cards are on hold. Contact support to find out why.", "Contact support"),
            Screens.textsOf(dialog.binding.root))
    }

    @Test
    fun sessionGuardRoutesSessionEvents() {
        val m = HomeScreens.start()
        m.activity.appSession.emitLoginEvent()
        Screens.settle(500, m.activity)
        // A login event opens the auth flow flagged as an unauthorized device. An MFA event (206)
        // opens it flagged as a forced login instead.
        val login = nextStarted()!!
        assertEquals(AuthActivity::class.java.name, login.component!!.className)
        assertTrue(AuthActivityArgs.fromBundle(login.extras!!).isDeviceUnauthorized)
        m.activity.appSession.emitMfaEvent()
        Screens.settle(500, m.activity)
        assertTrue(AuthActivityArgs.fromBundle(nextStarted()!!.extras!!).isForceLogin)
        // Without a stored e-mail the signed-in screens close.
        GlobalContext.get().get<SecureSessionStore>().setEmail("")
        // The same intent that starts the screen in the other tests is used here, so the finish
        // comes from the cleared e-mail alone.
        val again = Robolectric.buildActivity(MainActivity::class.java, m.session.intent).setup().get()
        assertTrue(again.isFinishing)
    }

    @Test
    fun restoredBeforeTheAppIsReadyRelaunches() {
        val s = testing.SignIn.signedIn()
        // FeatureFlags.isReady is global state, so the test sets it back to true once its checks
        // are done.
        FeatureFlags.isReady = false
        val main = Robolectric.buildActivity(MainActivity::class.java, s.intent).setup().get()
        val next = nextStarted()!!
        // The relaunch goes to the package's own launch activity, as the package manager reports
        // it.
        assertEquals(RuntimeEnvironment.getApplication().packageManager.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().packageName)!!.component, next.component)
        assertTrue(main.isFinishing)
        FeatureFlags.isReady = true
    }

    @Test
    fun bottomTabsSwitchResetAndExit() {
        val m = HomeScreens.start()
        val main = m.activity
        // Each click waits the given milliseconds. Invest swaps the navigation graph rather than
        // pushing a screen.
        click(main, main.bottomNavMenu.findViewById(R.id.invest), 3000)
        assertEquals(R.id.invest_graph, HomeScreens.nav(main).graph.id)
        click(main, main.bottomNavMenu.findViewById(R.id.home), 2000)
        HomeScreens.tapCard(main)
        assertTrue(Screens.shown(main).single() is CardDetailsFragment)
        // Tapping Home while card details are shown returns to the home root. Back from that root
        // finishes the activity.
        click(main, main.bottomNavMenu.findViewById(R.id.home), 2000)
        assertTrue(Screens.shown(main).single() is HomeFragment)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    /** The tab bar lies over the screen's bottom: a main screen ends at its top, and a screen that hides it shows none of it. */
    @Test
    fun contentEndsAtTheTabBarWhichHidesWholly() {
        val main = HomeScreens.start().activity
        val bar = main.bottomNavMenu
        // The home view ends exactly at the bar's top (bar bottom minus its height), and the bar
        // ends at the content's bottom, so the bar overlays the content.
        assertEquals(Screens.bottom(bar) - bar.height, Screens.bottom(HomeScreens.home(main).requireView()))
        assertEquals(Screens.bottom(main.findViewById(android.R.id.content)), Screens.bottom(bar))
        assertTrue(Screens.onScreen(bar.findViewById(R.id.pay)))
        Screens.tap(main.findViewById(R.id.topUp))
        Screens.settle(1500, main)
        assertTrue(Screens.shown(main).single() is AddMoneyFragment)
        // getGlobalVisibleRect returns false when no pixel of the bar is visible.
        assertFalse(bar.getGlobalVisibleRect(Rect()))
    }

    @Test
    fun payMenuOpensPayActivity() {
        val m = HomeScreens.start()
        val main = m.activity
        // The Pay tab opens a bottom sheet instead of switching tabs.
        click(main, main.findViewById(R.id.pay), 500)
        assertTrue(main.bottomSheet.isShowing)
        assertEquals(listOf("Send money", "Bank transfer", "Radar", "Close"), Screens.textsOf(main.bottomSheet.window!!.decorView))
        assertEquals(listOf("Home", "Invest", "Pay", "Accounts", "Profile"), Screens.textsOf(main.bottomNavMenu)) // the tabs in the order the menu walks them, Pay amid
        click(main, main.bottomSheet.findViewById<View>(R.id.bankTransfer), 500)
        assertFalse(main.bottomSheet.isShowing)
        val pay = nextStarted()!!
        assertEquals(PayActivity::class.java.name, pay.component!!.className)
        // The chosen row travels in the "arg_pay_base_navigation" extra.
        assertEquals(PayBaseNavigation.BankTransferPayNavigation, pay.getParcelableExtra<PayBaseNavigation>("arg_pay_base_navigation"))
        // Back from a payment: the balance is refreshed.
        TestBackend.server.giveBalance(m.session.email, BigDecimal("7.25"))
        m.controller.pause().resume()
        shadowOf(main).receiveResult(pay, Activity.RESULT_OK, pay) // the pay flow hands back its intent: which balance
        Screens.settle(3000, main)
        assertEquals("7.25", HomeScreens.home(main).binding.accountBalanceCount.text.toString())
    }
}
