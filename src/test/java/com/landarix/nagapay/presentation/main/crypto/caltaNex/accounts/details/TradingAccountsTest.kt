package com.landarix.nagapay.presentation.main.crypto.caltaNex.accounts.details

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.landarix.nagapay.presentation.ui.NewMoneyEditTextGroup
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.main.MainActivity
import com.landarix.nagapay.presentation.main.crypto.caltaNex.accountOperation.AccountOperationFragment
import com.landarix.nagapay.presentation.main.invest.tradingTopup.TradingTopUpExplanationDialog
import java.math.BigDecimal
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import testing.AppTestRunner
import testing.CryptoScreens
import testing.Screens
import testing.TestBackend

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w393dp-h851dp")
class TradingAccountsTest {
    @After
    fun tearDown() = stopKoin()

    private fun tradingPage(): Pair<MainActivity, String> {
        val (main, session) = CryptoScreens.cryptoTab { email ->
            TestBackend.server.seedTradingAccount(email, BigDecimal("250"), name = "Swing")
            TestBackend.server.seedTradingAccount(email, BigDecimal("100"), name = "Long")
        }
        return main to session.email
    }

    private fun rows(main: MainActivity) = main.findViewById<RecyclerView>(R.id.caltaNexList)

    /** Brings the account in row [row] of the list on screen and taps it open. */
    private fun account(main: MainActivity, row: Int): TradingAccountFragment {
        val item = rows(main).findViewHolderForAdapterPosition(row)!!.itemView
        Screens.tap(item)
        Screens.settle(3000, main)
        return CryptoScreens.screen(main)
    }

    /** 16.1: the total of the trading accounts and the list; a search narrows it, or shows its placeholder. */
    @Test
    fun totalBalanceAccountsAndSearch() {
        val (main, _) = tradingPage()
        assertEquals(2, rows(main).adapter!!.itemCount)
        val total = main.findViewById<TextView>(R.id.tradingAccountBalanceCount)
        assertEquals("350.00", total.text.toString())

        main.findViewById<EditText>(R.id.searchEditText).setText("Lo")
        Screens.settle(1000, main)
        assertEquals(1, rows(main).adapter!!.itemCount)
        main.findViewById<EditText>(R.id.searchEditText).setText("zz")
        Screens.settle(1000, main)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.emptySearchPlaceholder).visibility)
        // closing the search reloads the total behind a spinner, which goes once the total is back
        CryptoScreens.click(main, main.findViewById(R.id.clearSearch), 3000)
        assertEquals(View.GONE, main.findViewById<View>(R.id.tradingBalanceProgress).visibility)
        assertEquals("350.00", total.text.toString())
    }

    /** 16.2: one account: balance, login, leverage and its value in the user's currency (live cross-rate). */
    @Test
    fun accountShowsBalanceLeverageAndCrossRate() {
        val (main, email) = tradingPage()
        val account = account(main, 1)
        assertTrue(account.binding.tradingBalance.text.toString(), account.binding.tradingBalance.text.contains("100.00"))
        assertTrue(account.binding.account.text.contains(TestBackend.server.tradingAccounts(email)[1].login))
        assertEquals(View.VISIBLE, account.binding.leverage.visibility)
        assertEquals(emptyList<String>(), CryptoScreens.ownPlaceholders(account.requireView()))
        assertTrue(account.binding.approxBalance.text, account.binding.approxBalance.text.contains("£"))
        with(account.binding) { assertTrue(Screens.readDown(tradingBalance, approxBalance, this.account, leverage, manage, transactionsContainer)) }
        assertEquals(account.binding.motionLayout.height, account.binding.transactionsContainer.bottom) // the transactions reach the screen's bottom
    }

    /** Opens "add account", picks the currency in row [currency] (or leaves the picker as shown) and creates [name]. */
    private fun create(main: MainActivity, name: String, currency: Int? = null) {
        CryptoScreens.click(main, main.findViewById(R.id.addAccount))
        val create = CryptoScreens.screen<AccountOperationFragment>(main)
        assertTrue(Screens.hintsOf(create.requireView()).contains(main.getString(R.string.transaction_details_trading_account_name)))
        currency?.let {
            CryptoScreens.click(main, create.binding.currencyPicker.binding.spinnerText, 500)
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(it)
        }
        with(create.binding) { assertTrue(Screens.readDown(title, accountName, currencyPicker, serverTypeSelector, createAccountButton, close)) }
        create.binding.accountName.editText.setText(name.take(2))
        assertFalse(create.binding.createAccountButton.isEnabled)
        create.binding.accountName.editText.setText(name)
        CryptoScreens.click(main, create.binding.createAccountButton, 3000)
    }

    /**
     * 16.3: a new account needs a name of 3 to 25 characters and a currency (the picker shows EUR until another is
     * picked); the stand-in then holds it. With two real accounts on the one server, "add account" only says that no
     * more can be opened.
     */
    @Test
    fun createAccountWhileAServerIsFree() {
        val (main, session) = CryptoScreens.cryptoTab()
        create(main, "Scalper")
        create(main, "Swing", currency = 1)
        val held = TestBackend.server.tradingAccounts(session.email).map { "${it.name} ${it.currency}" }
        assertEquals(listOf("Scalper EUR", "Swing USD"), held)

        ShadowChoreographer.setPaused(true) // frames follow the clock, as on a device: the notice slides in, stays, slides out
        CryptoScreens.click(main, main.findViewById(R.id.addAccount), 1000)
        val notice = main.getString(R.string.trading_accounts_cant_create)
        assertTrue(Screens.textsOf(main.window.decorView).toString(), Screens.textsOf(main.window.decorView).contains(notice))
        val shown = main.findViewById<View>(R.id.bottomNotification)
        assertTrue(Screens.onScreen(shown))
        assertEquals(Screens.shown(main).last().requireView().height, Screens.bottom(shown)) // at the screen's bottom
    }

    /** 16.3: the account screen's edit button renames the account. */
    @Test
    fun renameAccount() {
        val (main, email) = tradingPage()
        val account = account(main, 0)
        CryptoScreens.click(main, account.binding.toolbar.root.findViewById(R.id.toolbarImageButton))
        assertTrue(Screens.screenOf(main), Screens.screenOf(main).contains("AccountOperationFragment"))
        val rename = CryptoScreens.screen<AccountOperationFragment>(main)
        with(rename.binding) { assertTrue(Screens.readDown(title, accountName, save, close)) } // the heading, the name, Save, Cancel last
        rename.binding.accountName.editText.setText("Swing trades")
        CryptoScreens.click(main, rename.binding.save, 3000)
        assertEquals("Swing trades", TestBackend.server.tradingAccounts(email)[0].name)
    }

    /**
     * 16.7 + 16.5: "top up" explains the broker's cashier once, then opens it signed in (auto-login URL); back from a
     * funding, the account shows its new balance.
     */
    @Test
    fun topUpExplanationThenWebCashier() {
        val (main, _) = tradingPage()
        val account = account(main, 0)
        CryptoScreens.click(main, account.binding.manage, 500)
        CryptoScreens.click(main, ShadowDialog.getLatestDialog().findViewById(R.id.topUp))
        val explanation = CryptoScreens.screen<TradingTopUpExplanationDialog>(main)
        val told = Screens.textsOf(explanation.binding.root)
        assertTrue(told.toString(), told.containsAll(listOf("How to top up your trading account", "Choose the trading account.", "OK")))
        CryptoScreens.click(main, explanation.binding.button, 3000)
        val pay = CryptoScreens.payActivity(main)
        val web = pay.findViewById<WebView>(R.id.webView)
        val url = shadowOf(web).lastLoadedUrl
        assertTrue(url, URL(url).readText().contains("Fund trading account")) // the cashier's page, signed in
        assertTrue(Screens.submitPage(web, url, "amount=30&card_number=4242424242424242&expiry=12%2F39&cvc=123&action=pay"))
        CryptoScreens.backFromPay(main, pay)
        assertTrue(account.binding.tradingBalance.text.toString(), account.binding.tradingBalance.text.contains("280.00"))
    }

    /**
     * 16.6: "transfer" moves money from this account to the user's other one, within the withdrawal limits; back on the
     * account, its balance is the new one.
     */
    @Test
    fun transferBetweenAccounts() {
        val (main, email) = tradingPage()
        val account = account(main, 0)
        CryptoScreens.click(main, account.binding.manage, 500)
        val sheet = Screens.textsOf(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(sheet.toString(), sheet.first().startsWith("Manage") && sheet.last() == main.getString(R.string.cancel)) // the heading first, Cancel last
        CryptoScreens.click(main, ShadowDialog.getLatestDialog().findViewById(R.id.transfer))
        val pay = CryptoScreens.payActivity(main)
        val youPay = pay.findViewById<NewMoneyEditTextGroup>(R.id.youPay)
        youPay.editText.requestFocus()
        youPay.editText.setText("5")
        Screens.settle(1000, pay)
        assertFalse(pay.findViewById<View>(R.id.button).isEnabled)
        youPay.editText.setText("50")
        Screens.settle(1000, pay)
        CryptoScreens.click(pay, pay.findViewById(R.id.button), 3000)
        val accounts = TestBackend.server.tradingAccounts(email)
        assertEquals(0, BigDecimal("200").compareTo(accounts[0].balance))
        assertEquals(0, BigDecimal("150").compareTo(accounts[1].balance))
        CryptoScreens.click(pay, pay.findViewById(R.id.gotcha), 300)
        CryptoScreens.backFromPay(main, pay)
        assertTrue(account.binding.tradingBalance.text.toString(), account.binding.tradingBalance.text.contains("200.00"))
    }
}
