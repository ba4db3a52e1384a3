/*
 * Drives the send-money flow in Robolectric against the in-process TestBackend. contacts() seeds a
 * friend who uses the app and puts a second person in the address book. It then signs in with 100
 * on the balance and opens one of two screens: the pay screen's contact list or, for crypto, the
 * BTC wallet's send action. pickFrank() then taps the app user's row and checks that
 * SendMoneyFragment is shown, which is where the sending tests start. The lateinit fields are
 * filled only by contacts(), so every test must call it first, directly or through pickFrank(),
 * before they are read.
 */
package com.landarix.nagapay.presentation.pay.sendMoney

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.contacts.ContactsAdapter
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.Contact
import com.landarix.nagapay.presentation.ui.NewMoneyEditTextGroup
import com.landarix.nagapay.presentation.ui.PinView
import com.landarix.nagapay.presentation.main.MainActivity
import com.landarix.nagapay.presentation.pay.PayActivity
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppTestRunner
import testing.CryptoScreens
import testing.MoneyScreens
import testing.MoneyScreens.click
import testing.MoneyScreens.type
import testing.Screens
import testing.SignIn
import testing.TestBackend

/** Pay → send money: a contact from the address book who uses the app, the amount, the success screen. */
@RunWith(AppTestRunner::class)
class SendMoneyTest {

    /**
     * Stops Koin after each test so the next test's application can start its own Koin context;
     * starting a second one while the first is still running throws.
     */
    @After
    fun tearDown() = stopKoin()

    private lateinit var main: MainActivity
    private lateinit var friend: String
    private lateinit var me: String

    private lateinit var phone: String

    /**
     * The friend and the address book are set up before sign-in and before MainActivity is built,
     * so the contact list already has both entries when the pay screen opens it.
     */
    private fun contacts(crypto: Boolean = false): PayActivity {
        friend = TestBackend.newEmail("friend")
        // The friend's phone from the seeded user goes into the address book, and !! fails the
        // test at once if the server returned none.
        val friendsPhone = TestBackend.server.seedUser(friend, "Passw0rd1").phone!!
        MoneyScreens.addressBook("Frank Friend" to friendsPhone, "Nina Nouser" to "+44 7700 800 123")
        val s = SignIn.signedIn()
        me = s.email
        phone = s.phone
        TestBackend.server.giveBalance(me, BigDecimal("100"))
        main = Robolectric.buildActivity(MainActivity::class.java, s.intent).setup().get()
        Screens.settle(2000, main)
        // The plain flow returns here; only the crypto path goes on to give the BTC wallet a
        // balance and go through the crypto tab.
        if (!crypto) return MoneyScreens.openPay(main, R.id.sendMoney)
        TestBackend.server.wallets(me).first { it.currency == "BTC" }.balance = BigDecimal("0.5")
        // Crypto tab → the BTC wallet → manage → send
        CryptoScreens.click(main, main.findViewById(R.id.accounts), 3000)
        // Opens the wallet at position 0 of the crypto list. sendCryptoToAContactWithTheSmsCode
        // expects BTC limits and balances, so it relies on that being the BTC wallet funded just
        // above.
        CryptoScreens.manage(main, CryptoScreens.openWallet(main, 0), R.id.send)
        return CryptoScreens.payActivity(main)
    }

    /**
     * Scrolls and settles first because RecyclerView only binds holders near the viewport; for an
     * unbound row findViewHolderForAdapterPosition returns null and the !! throws.
     */
    private fun row(pay: PayActivity, position: Int): View {
        val list = pay.findViewById<RecyclerView>(R.id.contactList)
        list.scrollToPosition(position)
        Screens.settle(200, pay)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * The adapter mixes non-Contact items in with the contacts (the test below filters with
     * filterIsInstance), which is why Frank is at position 1 and Nina at 3.
     */
    private fun pickFrank(crypto: Boolean = false): PayActivity = contacts(crypto).also { pay ->
        row(pay, 1).performClick()
        Screens.settle(1500, pay)
        assertEquals("SendMoneyFragment", Screens.screenOf(pay))
    }

    @Test
    fun pickAContactWhoUsesTheAppAndInviteTheOthers() {
        val pay = contacts()
        val list = pay.findViewById<RecyclerView>(R.id.contactList)
        val shown = (list.adapter as ContactsAdapter).contacts.filterIsInstance<Contact>()
        assertEquals(listOf(true, false), shown.map { it.isNagaPayUser }) // app users first
        // no "nothing found" notice beside the listed contacts
        assertEquals(listOf(true, false, false, false), listOf(R.id.contactList, R.id.emptyContactsPlaceholder,
            R.id.emptySearchContactsPlaceholder, R.id.noAccessContactsPlaceholder).map { pay.findViewById<View>(it).isShown })
        assertEquals(View.VISIBLE, row(pay, 1).findViewById<View>(R.id.nagaPayIcon).visibility)
        assertEquals(emptyList<String>(), MoneyScreens.ownPlaceholders(pay))

        row(pay, 3).findViewById<View>(R.id.invite).performClick()
        // The invite starts an ACTION_VIEW sms intent whose number is "+44 7700 800 123" with the
        // spaces removed.
        val sms = shadowOf(pay).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sms.action)
        assertEquals("sms:+447700800123", sms.dataString)

        // Lower-case "nin" still finds "Nina Nouser", so the search ignores case; the settle gives
        // the filter time to apply.
        pay.findViewById<EditText>(R.id.searchEditText).setText("nin")
        Screens.settle(300, pay)
        assertEquals(listOf("Nina Nouser"), (list.adapter as ContactsAdapter).contacts.filterIsInstance<Contact>().map { it.fullname.trim() })
    }

    @Test
    @Config(qualifiers = "w393dp-h851dp")
    fun sendMoneyToAContactAndSeeTheSuccessScreen() {
        val pay = pickFrank()
        assertTrue(MoneyScreens.texts(pay).any { it.startsWith("Frank Friend") })
        assertEquals(emptyList<String>(), MoneyScreens.ownPlaceholders(pay, R.id.youPay, R.id.reference))
        assertTrue(MoneyScreens.texts(pay).contains(pay.getString(R.string.send_money_message_hint)))
        assertTrue(Screens.scrolls(pay.findViewById(R.id.youPay))) // the amount lies below a phone's fold
        type(pay, R.id.youPay, "25")
        assertEquals("Send 25 GBP", MoneyScreens.texts(pay).last()) // under what it sends
        click(pay, R.id.continueButton)
        assertEquals("PaySuccessFragment", Screens.screenOf(pay))
        assertEquals(emptyList<String>(), MoneyScreens.ownPlaceholders(pay))
        // BigDecimal.equals also compares scale, so these checks require the server to keep two
        // decimals: 100 − 25 gives 75.00 and the friend gets 25.00.
        assertEquals(BigDecimal("75.00"), TestBackend.server.balance(me))
        assertEquals(BigDecimal("25.00"), TestBackend.server.balance(friend))

        click(pay, R.id.gotcha, 300) // back to the main screen, which refreshes the balance on RESULT_OK
        assertTrue(pay.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(pay).resultCode)
        assertTrue(shadowOf(pay).resultIntent.hasExtra("arg_pay_base_navigation")) // which balance to refresh
    }

    @Test
    fun sendCryptoToAContactWithTheSmsCode() {
        val pay = pickFrank(crypto = true)
        // The limits line uses the 0.001BTC minimum and the 0.5BTC balance set in contacts().
        assertTrue(MoneyScreens.texts(pay).toString(), MoneyScreens.texts(pay).contains(pay.getString(R.string.add_money_top_up_limits_f, "0.001BTC", "0.5BTC")))
        type(pay, R.id.youPay, "0.01")
        Screens.settle(1500, pay) // the fee is asked after a pause in typing
        assertTrue(MoneyScreens.texts(pay).toString(), MoneyScreens.texts(pay).contains("plus fee 0.0002BTC"))
        click(pay, R.id.continueButton)
        assertEquals("SendCryptoOTPFragment", Screens.screenOf(pay))
        // The code is the fake server's last SMS to the signed-in phone; !! fails the test if none
        // was sent.
        pay.findViewById<PinView>(R.id.pin).pin = TestBackend.server.lastSmsCode(phone)!!
        click(pay, R.id.verify)
        assertEquals("PaySuccessFragment", Screens.screenOf(pay))
        assertEquals(BigDecimal("0.01000000"), TestBackend.server.wallets(friend).first { it.currency == "BTC" }.balance)
        // 0.5 − 0.01 sent − 0.0002 fee = 0.4898, stored at eight decimals.
        assertEquals(BigDecimal("0.48980000"), TestBackend.server.wallets(me).first { it.currency == "BTC" }.balance) // the fee shown
    }

    @Test
    @Config(qualifiers = "w393dp-h851dp")
    fun anAmountAboveTheBalanceCannotBeSent() {
        val pay = pickFrank()
        val send = pay.findViewById<View>(R.id.continueButton)
        // With 100 on the balance, 100.01 disables Send and exactly 100 enables it, so the upper
        // bound is inclusive.
        type(pay, R.id.youPay, "100.01")
        assertFalse(send.isEnabled)
        type(pay, R.id.youPay, "100")
        assertTrue(send.isEnabled)
        Screens.tap(pay.findViewById<View>(R.id.youPay).findViewById(R.id.editText)) // typed in the field, a comma is the decimal point
        type(pay, R.id.youPay, "12,5")
        // compareTo ignores scale, so the "12,5" typed is accepted whether it parses to 12.5 or
        // 12.50.
        assertEquals(0, BigDecimal("12.5").compareTo(pay.findViewById<NewMoneyEditTextGroup>(R.id.youPay).getMoneyAmount()))
        assertTrue(send.isEnabled)
    }
}
