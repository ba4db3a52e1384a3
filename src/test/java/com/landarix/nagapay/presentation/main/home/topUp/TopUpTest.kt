/*
 * Covers the top-up flows reached from Home's Top up button, each against TestBackend. Every test
 * signs in and seeds a payment balance, by default 100, and optionally a trading account before
 * opening MainActivity on the top-up screen. From there the tests go through: the card payment
 * page, funding from a trading account, the method list, the own bank-details sheet, the limits
 * sheet, the payroll e-mail, and the amount checks. Screens are identified by fragment class name,
 * and layouts by top-to-bottom order. The tests also check for leftover placeholders, read the
 * clipboard, and assert the backend balances.
 */
package com.landarix.nagapay.presentation.main.home.topUp

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.webkit.WebView
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.main.MainActivity
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import testing.AppTestRunner
import testing.MoneyScreens.click
import testing.MoneyScreens.texts
import testing.MoneyScreens.type
import testing.Screens
import testing.SignIn
import testing.TestBackend

/** Top-up from Home: the card payment page, a trading account, the method list, own bank details, payroll e-mail. */
@RunWith(AppTestRunner::class)
class TopUpTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * `balance` and `trading` are parsed as BigDecimal. A null `trading` seeds no trading account,
     * which hides that section in the method list. The method returns with the top-up screen open.
     */
    private fun topUpScreen(balance: String = "100", trading: String? = null): Pair<MainActivity, String> {
        val s = SignIn.signedIn()
        TestBackend.server.giveBalance(s.email, BigDecimal(balance))
        trading?.let { TestBackend.server.seedTradingAccount(s.email, BigDecimal(it), "GBP") }
        val main = Robolectric.buildActivity(MainActivity::class.java, s.intent).setup().get()
        Screens.settle(2000, main)
        click(main, R.id.topUp)
        return main to s.email
    }

    private fun screen(main: MainActivity) = Screens.screenOf(main)

    @Test
    fun topUpWithACardOnThePaymentPageAndComeHome() {
        val (main, email) = topUpScreen()
        type(main, R.id.amount, "20")
        assertTrue(Screens.scrolls(main.findViewById(R.id.topUpButton))) // below a phone's fold
        click(main, R.id.topUpButton)
        val web = main.findViewById<WebView>(R.id.webView)
        val page = shadowOf(web).lastLoadedUrl
        // The card page must be served from the API base URL under payment/page/.
        assertTrue(page, page.startsWith(main.getString(R.string.api_base_url) + "payment/page/"))

        // the user pays on the stand-in's page; the browser is sent on to the redirect the app watches for
        assertTrue(Screens.submitPage(web, page, "card_number=4242424242424242&expiry=12%2F39&cvc=123&action=pay"))
        // After the page is submitted, the app needs time to notice the redirect and navigate
        // Home.
        Screens.settle(1500, main)
        assertEquals("HomeFragment", screen(main))
        // Formatting the notice with an empty argument leaves its fixed tail, so any text ending
        // with it matches whatever amount comes before. The list of texts is the failure message.
        assertTrue(texts(main).toString(), texts(main).any { it.endsWith(main.getString(R.string.add_money_deposited, "")) })
        // 100 + 20 = 120.00.
        assertEquals(BigDecimal("120.00"), TestBackend.server.balance(email))
    }

    @Test
    @Config(qualifiers = "w393dp-h851dp")
    fun topUpFromATradingAccount() {
        val (main, email) = topUpScreen(trading = "200")
        // This call seeds a second trading account of 200 next to the one from `topUpScreen`, so
        // the list holds two rows.
        TestBackend.server.seedTradingAccount(email, BigDecimal("200"), "GBP")
        click(main, R.id.paymentMethod)
        // Index 1 is the second trading account's row.
        val second = (main.findViewById<View>(R.id.caltaNexContainer) as android.view.ViewGroup).getChildAt(1)
        Screens.tap(second)
        Screens.settle(1500, main)
        assertEquals("AddMoneyFragment", screen(main))
        assertEquals(emptyList<String>(), ownPlaceholders(main))
        assertTrue(texts(main).contains(main.getString(R.string.add_money_balance)))
        assertTrue(Screens.readDown(main.window.decorView, R.id.amount, R.id.paymentMethod, R.id.methodName, R.id.fromBalanceLabel, R.id.fromBalance, R.id.topUpButton))
        type(main, R.id.amount, "50")
        click(main, R.id.topUpButton)
        // The payment balance gains the 50: 100 + 50 = 150.00.
        assertEquals(BigDecimal("150.00"), TestBackend.server.balance(email))
        // Only the chosen second account is debited: the first stays at 200.00, and the second
        // goes from 200 to 150.00.
        assertEquals(listOf(BigDecimal("200.00"), BigDecimal("150.00")), TestBackend.server.tradingAccounts(email).map { it.balance })
    }

    @Test
    fun chooseHowToTopUp() {
        val (main, _) = topUpScreen()
        click(main, R.id.paymentMethod)
        assertEquals("PaymentMethodFragment", screen(main))
        assertEquals(View.GONE, main.findViewById<View>(R.id.caltaNexTitle).visibility) // no trading accounts: no section
        assertTrue(Screens.readDown(main.window.decorView, R.id.creditCard, R.id.bankTransferTitle, R.id.bankTransferDescription, R.id.bankTransfer, R.id.salary))
        click(main, R.id.creditCard)
        assertEquals("AddMoneyFragment", screen(main))
        assertTrue(texts(main).contains(main.getString(R.string.payment_method_credit_card)))
        assertEquals(emptyList<String>(), ownPlaceholders(main))
    }

    @Test
    fun readOwnBankDetailsAndCopyThem() {
        val (main, email) = topUpScreen()
        // The `!!` relies on the backend having given the user an account number at sign-in.
        val account = TestBackend.server.user(email).accountNumber!!
        click(main, R.id.paymentMethod)
        click(main, R.id.bankTransfer)
        // The bank-transfer sheet is a DialogFragment, shown last. Its views live in the dialog's
        // own window, so that window's decor view is searched instead of the activity's.
        val sheet = (Screens.shown(main).last() as androidx.fragment.app.DialogFragment).requireDialog().window!!.decorView
        assertTrue(Screens.textsOf(sheet).contains(account))
        assertEquals(emptyList<String>(), testing.HomeScreens.placeholdersBesides(sheet))
        val rows = listOf(R.id.beneficiaryLabel, R.id.beneficiaryCopy, R.id.ibanTitle, R.id.ibanLabel, R.id.ibanCopy, R.id.bicTitle, R.id.bicLabel, R.id.bicCopy, R.id.shareButton, R.id.close)
        assertTrue(Screens.readDown(sheet, *rows.toIntArray())) // each title over its value and Copy, Close last
        ShadowChoreographer.setPaused(true) // frames follow the clock, as on a device: the notice slides in, stays, slides out
        sheet.findViewById<View>(R.id.ibanCopy).performClick()
        // The clipboard is read right after the click and must hold exactly the account number.
        assertEquals(account, clip(main))
        Screens.settle(1000, main)
        assertTrue(Screens.onScreen(sheet.findViewById(R.id.bottomNotification))) // "Copied" slid in at the sheet's bottom
    }

    /** 10.4: the info icon lists each status beside its limit, under a heading. */
    @Test
    fun infoListsEachStatusWithItsLimit() {
        val (main, _) = topUpScreen()
        click(main, R.id.info)
        val sheet = (Screens.shown(main).last() as androidx.fragment.app.DialogFragment).requireDialog().window!!.decorView
        // The whole sheet is compared in order, so any added, missing or reordered row fails.
        assertEquals(listOf("Limits by status", "Bronze", "0", "Silver", "0", "Gold", "1,000", "Diamond", "2,000", "Crystal", "4,000", "Close"),
            Screens.textsOf(sheet))
    }

    @Test
    fun payrollEmailCarriesTheAccountDetails() {
        val (main, email) = topUpScreen()
        click(main, R.id.paymentMethod)
        click(main, R.id.salary)
        assertEquals("PayrollEmailFragment", screen(main))
        assertTrue(Screens.readDown(main.window.decorView, R.id.subjectText, R.id.topic, R.id.bodyStartText, R.id.body, R.id.bodyEndText, R.id.footer, R.id.copy, R.id.shareEmail))
        assertEquals(emptyList<String>(), ownPlaceholders(main))
        // The click is followed by a settle of only 300 ms.
        click(main, R.id.copy, 300)
        // The copied e-mail text must contain the account number. The clipboard content is the
        // failure message.
        assertTrue(clip(main), clip(main).contains(TestBackend.server.user(email).accountNumber!!))
    }

    @Test
    fun topUpAmountMustBeWithinTheLimitsAndTheTradingBalance() {
        val (main, _) = topUpScreen(trading = "30")
        val button = main.findViewById<View>(R.id.topUpButton)
        // The limits are inclusive: 9 and 10001 are refused, while 10 and 10000 are accepted. Each
        // amount is used as its assertion's message.
        for ((amount, ok) in listOf("9" to false, "10" to true, "10000" to true, "10001" to false)) {
            type(main, R.id.amount, amount)
            assertEquals(amount, ok, button.isEnabled)
        }
        click(main, R.id.templateAmount4, 300) // "Max": the top limit, 10,000, put into the field as it reads it back
        assertTrue(button.isEnabled)
        // Choosing the only trading account, seeded with 30, adds its balance as a further cap.
        // Within the 10 to 10,000 range, 20 is accepted but 31 is not.
        click(main, R.id.paymentMethod)
        (main.findViewById<View>(R.id.caltaNexContainer) as android.view.ViewGroup).getChildAt(0).performClick()
        Screens.settle(1500, main)
        type(main, R.id.amount, "20")
        assertTrue(main.findViewById<View>(R.id.topUpButton).isEnabled)
        type(main, R.id.amount, "31") // more than the trading account holds
        assertFalse(main.findViewById<View>(R.id.topUpButton).isEnabled)
    }

    /** The placeholders the screen shows besides its toolbar and amount field (shared pieces). */
    private fun ownPlaceholders(main: MainActivity) =
        testing.HomeScreens.placeholdersBesides(Screens.shown(main).single().requireView(), R.id.toolbar, R.id.amount)

    /**
     * Returns the first item of the primary clip as text. The `!!` fails if nothing has been
     * copied.
     */
    private fun clip(main: MainActivity) =
        (main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
}
