package com.landarix.nagapay.presentation.main.invest

import android.view.View
import android.webkit.WebView
import com.google.android.material.snackbar.Snackbar
import com.landarix.nagapay.presentation.main.MainActivity
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.investments.InvestmentsFragment
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.main.home.topUp.addMoney.AddMoneyFragment
import com.landarix.nagapay.presentation.main.invest.assetDetails.AssetDetailsFragment
import com.landarix.nagapay.presentation.main.invest.investments.search.category.CategoryInvestmentsSearchFragment
import com.landarix.nagapay.presentation.main.invest.orderDetails.OrderDetailsFragment
import com.landarix.nagapay.presentation.main.invest.selectAccount.InvestSelectAccountDialog
import com.landarix.nagapay.presentation.main.invest.seldeMex.SeldeMexFragment
import com.landarix.nagapay.presentation.main.invest.tradingTopup.TradingTopUpExplanationDialog
import com.landarix.nagapay.presentation.pay.success.PaySuccessFragment
import java.math.BigDecimal
import java.net.URL
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppTestRunner
import testing.CryptoScreens
import testing.HomeScreens
import testing.InvestScreens
import testing.Screens
import testing.SignIn

/** Invest tab (jobs 16.4, 18.1-18.4, 19.1-19.3): accounts, funding, watchlist, search, asset page, trading, positions, history. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class InvestRootFragmentTest {

    @After
    fun tearDown() = stopKoin()

    private fun InvestScreens.search(text: String) {
        click(page<InvestmentsFragment>().binding.searchIcon)
        type(view(R.id.searchEditText, root), text)
    }

    /** Search, then the instrument's page (the way to 18.4 and 19.1). */
    private fun InvestScreens.openAsset(name: String) {
        search(name)
        click(row(root.binding.searchContainer.findViewById(R.id.list), name))
    }

    /** Main holds a trade, Savings none: each account shows its own count of open positions. */
    @Test
    fun investTabShowsTheAccountAndSwitchesIt() {
        val s = InvestScreens { _, _ -> server.seedTradingAccount(session.email, BigDecimal(250), name = "Savings"); openOrder("ETHUSD", "0.35") }
        assertTrue(s.texts(s.root).containsAll(listOf("1,000.00€", "Main", "open positions", "My investments")))
        assertEquals("1", s.root.binding.positions.text.toString())
        assertEquals(s.main.getColor(R.color.bright_red), s.root.binding.pl.currentTextColor) // the bought trade is worth the lower bid: a loss
        assertEquals(emptyList<String>(), CryptoScreens.ownPlaceholders(s.root.requireView()))
        s.click(s.root.binding.accountName)
        assertTrue(s.top is InvestSelectAccountDialog)
        s.click(s.row(s.view(R.id.accountsList), "Savings"))
        assertEquals("Savings", s.root.binding.accountName.text.toString())
        assertEquals("0", s.root.binding.positions.text.toString())
        assertTrue(Screens.onScreen(s.root.binding.positions))
        assertEquals(s.server.tradingAccounts(s.session.email).first { it.name == "Savings" }.terminalId, s.user.activeTerminal)
    }

    @Test
    fun fundTradingAccountFromThePaymentAccount() {
        val s = InvestScreens { _, _ -> server.giveBalance(session.email, BigDecimal(200)) }
        s.click(s.root.binding.topUp)
        assertTrue(s.top is AddMoneyFragment)
        s.click(R.id.paymentMethod) // a trading account's own payment methods; the payment account leads back
        assertEquals("RenlaToMethodFragment", s.top.javaClass.simpleName)
        s.click(R.id.payAccount)
        assertTrue(s.top is AddMoneyFragment)
        s.type(s.view(R.id.amount), "50")
        s.click(R.id.topUpButton)
        assertEquals(BigDecimal("150.00"), s.server.balance(s.session.email))
        val funded = s.server.tradingAccounts(s.session.email).first().balance
        assertTrue(funded > BigDecimal(1000))
        assertTrue(s.top is InvestRootFragment)
        assertTrue(s.texts(s.root).toString(), s.texts(s.root).contains(String.format("%,.2f€", funded)))
    }

    @Test
    fun watchlistAndPositionsShowTheAccount() {
        val s = InvestScreens { u, _ -> u.favourites.addAll(listOf("BTCUSD", "AAPL")); openOrder("XAUUSD", "0.10") }
        val page = s.page<InvestmentsFragment>()
        assertTrue(s.rows(page.binding.watchlistList).flatten().contains("Bitcoin"))
        s.click(page.binding.investments)
        assertTrue(s.rows(page.binding.investmentsList).toString(), s.rows(page.binding.investmentsList).flatten().any { it.contains("Gold") })
        assertEquals(listOf(true, false), listOf(page.binding.investmentsList, page.binding.watchlistList).map { it.isShown })
        assertEquals(Screens.bottom(page.requireView()), Screens.bottom(page.binding.investmentsList)) // the list reaches the page's bottom
        // a tap on a watchlist row opens its asset
        s.click(page.binding.watchlist)
        s.click(s.row(page.binding.watchlistList, "Bitcoin").findViewById(R.id.container))
        assertTrue(s.top is AssetDetailsFragment)
    }

    /** A finger on [v], brought on screen first as a user would. */
    private fun InvestScreens.tap(v: android.view.View) {
        Screens.tap(v)
        Screens.settle(2500, main)
    }

    @Test
    @Config(qualifiers = "w393dp-h851dp")
    fun searchFindsInstrumentsAndBrowsesACategory() {
        val s = InvestScreens { u, _ -> u.favourites.add("BTCUSD") } // the watchlist's row lies under the panel
        assertNull(HomeScreens.find(s.root.requireView()) { it is EditText && it.isShown }) // the Search row opens the one field
        s.search("bitc")
        val list = s.root.binding.searchContainer.findViewById<RecyclerView>(R.id.list)
        assertTrue(s.rows(list).flatten().contains("Bitcoin"))
        s.type(s.view(R.id.searchEditText, s.root), "zzzz")
        assertEquals(listOf("Nothing found", "Popular assets"), s.rows(list).first())
        val header = s.view<View>(R.id.searchHeader, s.root)
        val at = IntArray(2).also(header::getLocationInWindow)
        Screens.touch(s.main.window.decorView, at[0] + header.width / 2f, at[1] + header.height - 2f) // on the panel, away from its rows
        Screens.settle(1500, s.main)
        assertTrue(s.top is InvestRootFragment && s.root.binding.searchContainer.isShown) // taken by the panel: nothing opened under it
        assertEquals("Close", s.view<TextView>(R.id.labelView, s.root).text.toString())
        s.tap(s.view(R.id.labelView, s.root)) // the header's label closes the panel
        assertFalse(s.root.binding.searchContainer.isShown)
        s.search("crypto")
        s.tap(s.row(list, "Crypto"))
        assertTrue(s.top is CategoryInvestmentsSearchFragment)
        assertTrue(s.texts().containsAll(listOf("Bitcoin", "Ethereum")))
        assertFalse(s.texts().contains("The list is empty"))
    }

    @Test
    fun assetPageShowsStatisticsAndTogglesTheFavourite() {
        val s = InvestScreens()
        s.openAsset("Bitcoin")
        assertTrue(s.top is AssetDetailsFragment)
        assertTrue(s.texts().containsAll(listOf("About Bitcoin", "Bitcoin against the US dollar")))
        assertEquals(emptyList<String>(), CryptoScreens.ownPlaceholders(s.top.requireView()))
        assertEquals(emptyList<String>(), s.texts().filter { it in listOf("Realtime", "Day", "Week", "Month", "Year") }) // one set of periods
        s.click(R.id.chartMax)
        val max = (s.top as AssetDetailsFragment).binding.chart.data.dataSets[0].entries.last().x * 1000L
        assertTrue(Date(max.toLong()).toString(), System.currentTimeMillis() - max < 8 * 86_400_000L) // "Max" ends now
        s.click(R.id.toolbarImageButton)
        assertTrue("BTCUSD" in s.user.favourites)
        s.click(R.id.toolbarImageButton)
        assertFalse("BTCUSD" in s.user.favourites)
    }

    /** Back on Invest from an asset page, its watchlist still follows the ticks and trades on the selected account. */
    @Test
    @Config(qualifiers = "w393dp-h851dp")
    fun buyingOpensAPositionAtTheBroker() {
        val s = InvestScreens { u, _ -> u.favourites.add("BTCUSD") }
        s.openAsset("Bitcoin")
        s.main.onBackPressedDispatcher.onBackPressed()
        Screens.settle(2500, s.main)
        s.server.events!!.setPrice("BTCUSD", BigDecimal("63000.00")) // the row still follows the ticks
        Screens.settle(1500, s.main)
        assertTrue(s.rows(s.view(R.id.watchlistList, s.root)).toString(), s.rows(s.view(R.id.watchlistList, s.root)).any { "63,000.00" in it })
        s.click(s.row(s.view(R.id.watchlistList, s.root), "Bitcoin").findViewById(R.id.container))
        s.tap(s.view(R.id.buyButton))
        // the live price, from the page's own account
        assertTrue(s.texts().toString(), Regex("[1-9]").containsMatchIn(s.view<TextView>(R.id.priceValue).text))
        // the most lots the account's balance buys, and the lot step
        val max = s.texts().firstNotNullOf { Regex("Max ([0-9.]+), step 0\\.01").matchEntire(it) }.groupValues[1].toBigDecimal()
        s.type(s.view(R.id.amountEditText), max.toPlainString())
        val most = s.view<TextView>(R.id.investmentValue).text.toString()
        assertTrue(most, s.view<TextView>(R.id.openTradeButton).isEnabled && most.filter { it.isDigit() || it == '.' }.toBigDecimal() <= BigDecimal(1000))
        s.type(s.view(R.id.amountEditText), "0.02")
        val cost = s.view<TextView>(R.id.investmentValue).text.toString()
        s.click(R.id.openTradeButton)
        assertEquals(listOf("BTCUSD BUY 0.02"), s.server.openOrders(s.session.email).map { "${it.symbol} ${it.side} ${it.lots}" })
        // the cost shown is the margin booked, in the account's euros
        assertEquals(String.format("%,.2f€", s.server.openOrders(s.session.email).single().margin), cost)
        assertTrue(s.top is PaySuccessFragment)
        s.click(R.id.gotcha) // back to Invest, on the investments
        assertFalse(s.main.isFinishing)
        assertTrue(s.top is InvestRootFragment)
        assertEquals(R.id.investments, s.page<InvestmentsFragment>().binding.investType.checkedRadioButtonId)
    }

    /** Top up on the buy screen: the explanation the first time, then the account's web cashier, signed in. */
    @Test
    fun topUpOnTheBuyScreenExplainsOnceThenOpensTheCashier() {
        val s = InvestScreens()
        s.openAsset("Bitcoin")
        s.click(R.id.buyButton)
        s.click(R.id.topUp)
        s.click(Screens.shown(s.main).filterIsInstance<TradingTopUpExplanationDialog>().single().binding.button, 3000)
        val url = shadowOf(CryptoScreens.payActivity(s.main).findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertTrue(url, URL(url).readText().contains("Fund trading account"))
        s.click(R.id.topUp) // told already: straight to the cashier
        assertTrue(Screens.shown(s.main).none { it is TradingTopUpExplanationDialog })
        assertNotNull(shadowOf(s.main).nextStartedActivity)
    }

    /** Ether is quoted in dollars, the account holds euros: the list, the details and the close book one result in euros. */
    @Test
    @Config(qualifiers = "w393dp-h851dp")
    fun closingAPositionClosesItAtTheBroker() {
        val s = InvestScreens { _, _ -> openOrder("ETHUSD", "0.35") }
        val page = s.page<InvestmentsFragment>()
        s.click(page.binding.investments)
        s.server.events!!.setPrice("ETHUSD", s.server.openOrders(s.session.email).single().openPrice.add(BigDecimal(40)))
        Screens.settle(1500, s.main)
        val result = "+12.95" // 40 points of 0.35 ether: 14.00 dollars, 12.95 euros
        assertTrue(s.rows(page.binding.investmentsList).toString(), s.rows(page.binding.investmentsList).single().any { result in it })
        s.click(page.binding.investmentsList.getChildAt(0))
        val details = s.top as OrderDetailsFragment
        assertEquals(emptyList<String>(), CryptoScreens.ownPlaceholders(details.requireView()))
        assertTrue(Screens.scrolls(details.binding.showChart)) // below a phone's fold
        // the title first, the actions last; the notice stays at the screen's bottom, outside the scroll
        val shown = Screens.textsOf(details.binding.title.parent as android.view.View)
        assertEquals(listOf("Open position", "Ask a question", "Close trade", "Done"), listOf(shown.first()) + shown.takeLast(3))
        assertFalse(Screens.scrolls(details.binding.bottomNotification))
        assertTrue(details.binding.resultValue.text.toString(), details.binding.resultValue.text.startsWith(result))
        s.click(R.id.closeTradeButton)
        assertTrue(s.server.openOrders(s.session.email).isEmpty())
        assertEquals(BigDecimal("12.95"), s.user.orders.single().profit)
        assertTrue(s.texts().contains("Trade closed"))
    }

    /** A user with no trading account has no orders: Invest's reloads of them (every 5 s) show no error notice. */
    @Test
    @Config(qualifiers = "w393dp-h851dp")
    fun noTradingAccountReadsNoOrdersWithoutAnErrorNotice() {
        val session = SignIn.signedIn()
        val main = Robolectric.buildActivity(MainActivity::class.java, session.intent).setup().get()
        Screens.settle(1000, main)
        Screens.tap(main.findViewById<View>(R.id.bottomNavMenu).findViewById(R.id.invest))
        Screens.settle(12_000, main)
        assertTrue(Screens.screenOf(main), Screens.shown(main).single() is InvestRootFragment)
        assertEquals(null, HomeScreens.find(main.window.decorView) { it is Snackbar.SnackbarLayout && it.isShown })
    }

    @Test
    fun historyListsClosedTrades() {
        val s = InvestScreens { _, _ -> openOrder("XAUUSD", "0.10").apply { closeTime = Date(); closePrice = BigDecimal("2331.00"); profit = BigDecimal("5.00") } }
        val page = s.page<InvestmentsFragment>()
        s.click(page.binding.investments)
        s.click(page.binding.history)
        assertTrue(s.top is SeldeMexFragment)
        assertEquals(Screens.bottom(s.top.requireView()), Screens.bottom(s.view(R.id.historyList)))
        s.click(s.row(s.view(R.id.historyList), "Gold"))
        assertEquals("0.1", (s.top as OrderDetailsFragment).binding.quantityValue.text.toString()) // lots, as bought
    }

    @Test
    fun tradeAmountMustFitTheLotLimitsAndTheBalance() {
        val s = InvestScreens(balance = BigDecimal(5))
        s.openAsset("Bitcoin")
        s.click(R.id.buyButton)
        val trade = s.view<android.view.View>(R.id.openTradeButton)
        assertTrue(s.texts().toString(), s.texts().contains(s.main.getString(R.string.invest_buy_sell_not_enough_money)))
        s.type(s.view(R.id.amountEditText), "0.01")
        assertFalse(trade.isEnabled)
    }
}
