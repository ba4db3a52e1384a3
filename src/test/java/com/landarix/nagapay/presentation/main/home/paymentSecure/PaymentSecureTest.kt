/*
 * Checks the confirmation of a card payment that the backend starts on its own. A signed-in user
 * with 100 opens MainActivity, then TestBackend starts a 12.50 payment from "Corner Shop". The app
 * must navigate to the paymentSecure destination and lay out the merchant, amount, card, balance,
 * Pay and Cancel in that order. Pay books the payment and returns Home. Cancel, repeated once on
 * each tab, leaves the balance and the pending list untouched.
 */
package com.landarix.nagapay.presentation.main.home.paymentSecure

import android.view.View
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.main.MainActivity
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import testing.AppTestRunner
import testing.HomeScreens
import testing.MoneyScreens.texts
import testing.Screens
import testing.SignIn
import testing.TestBackend

/** A card payment the server asks to confirm (3-D Secure), pushed over MQTT to the main screen. */
@RunWith(AppTestRunner::class)
class PaymentSecureTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * Sign-in, balance and activity setup, followed by the first payment request on Home.
     */
    private fun asked(): Pair<MainActivity, String> {
        val s = SignIn.signedIn()
        TestBackend.server.giveBalance(s.email, BigDecimal("100"))
        val main = Robolectric.buildActivity(MainActivity::class.java, s.intent).setup().get()
        Screens.settle(2000, main)
        ask(main, s.email)
        return main to s.email
    }

    /**
     * Kept apart from `asked` so the decline test can raise a fresh request after each tab switch
     * and check the same screen every time.
     */
    private fun ask(main: MainActivity, email: String) {
        TestBackend.server.startCardPayment(email, BigDecimal("12.50"), "Corner Shop")
        // This settle is longer than the others because the request reaches the app from the
        // backend rather than from a tap, and must then navigate.
        Screens.settle(4000, main)
        assertEquals(R.id.paymentSecure, HomeScreens.nav(main).currentDestination!!.id)
        assertTrue(texts(main).contains("Corner Shop"))
        val screen = Screens.shown(main).filterIsInstance<PaymentSecureFragment>().single().requireView()
        assertEquals(emptyList<String>(), HomeScreens.placeholdersBesides(screen))
        assertTrue(Screens.readDown(screen, R.id.merchant, R.id.amount, R.id.cardNumber, R.id.balance, R.id.pay, R.id.cancel)) // who asks, how much, from which card, then Pay
    }

    /**
     * Looks the button up inside the one shown PaymentSecureFragment. `single()` fails if that
     * screen is missing or shown twice.
     */
    private fun tap(main: MainActivity, id: Int) {
        Screens.shown(main).filterIsInstance<PaymentSecureFragment>().single().requireView().findViewById<View>(id).performClick()
        Screens.settle(2000, main)
    }

    @Test
    fun approveACardPayment() {
        val (main, email) = asked()
        tap(main, R.id.pay)
        assertEquals("HomeFragment", Screens.screenOf(main))
        // 100 - 12.50 = 87.50, and the newest transaction carries the merchant's name.
        assertEquals(BigDecimal("87.50"), TestBackend.server.balance(email))
        assertEquals("Corner Shop", TestBackend.server.transactions(email).first().title)
    }

    /** Declined on Home, then asked and declined again on each other tab, where the request opens too. */
    @Test
    fun aDeclinedPaymentLeavesTheBalance() {
        val (main, email) = asked()
        tap(main, R.id.cancel)
        // Home was already declined, so these three tabs bring the total to four requests, each
        // raised and declined in turn.
        for (tab in listOf(R.id.invest, R.id.accounts, R.id.profile)) {
            HomeScreens.click(main, main.bottomNavMenu.findViewById(tab), 2000)
            ask(main, email)
            tap(main, R.id.cancel)
        }
        // None of the four declines moved money: the balance stays at 100.00 and no request is
        // left pending.
        assertEquals(BigDecimal("100.00"), TestBackend.server.balance(email))
        assertEquals(0, TestBackend.server.user(email).pending.size)
    }
}
