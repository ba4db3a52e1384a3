package com.landarix.nagapay.presentation.main.crypto.wallet

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.CryptoTx
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.main.crypto.receive.ReceiveCryptoDialog
import com.landarix.nagapay.presentation.main.crypto.receive.upgrade.UpgradeExchangeDialog
import com.landarix.nagapay.presentation.main.galneVan.kycScreen.KycScreenFragment
import com.landarix.nagapay.presentation.main.crypto.wallet.transaction.transactionDetails.CryptoTransactionDetailsFragment
import java.math.BigDecimal
import java.util.Date
import app.extensions.formatAmount
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.ui.NagaMoneyEditTextGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.annotation.Config
import testing.AppTestRunner
import testing.CryptoScreens
import testing.Screens
import testing.TestBackend

@RunWith(AppTestRunner::class)
class CryptoWalletTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * 14.2: balance, its euro value, the coin's dollar price, the chart for another period, and the manage menu's
     * actions (buy/sell: the user holds a euro trading account the coin trades against).
     */
    @Test
    @Config(qualifiers = "w393dp-h851dp")
    fun walletShowsBalanceChartAndManageMenu() {
        val (main, _) = CryptoScreens.cryptoTab { email ->
            CryptoScreens.wallet(email).balance = BigDecimal("0.5")
            TestBackend.server.seedTradingAccount(email, BigDecimal("100"))
        }
        val wallet = CryptoScreens.openWallet(main)
        assertTrue(wallet.binding.cryptoBalance.text.toString(), wallet.binding.cryptoBalance.text.contains("0.5"))
        assertEquals(View.VISIBLE, wallet.binding.approxBalance.visibility)
        assertEquals(emptyList<String>(), CryptoScreens.ownPlaceholders(wallet.requireView()))
        val price = String.format("%,.2f", TestBackend.server.store.convert(BigDecimal.ONE, "BTC", "USD")) // shown with "$"
        assertTrue(wallet.binding.cryptoPrice.text.toString(), wallet.binding.cryptoPrice.text.contains(price))
        with(wallet.binding) { assertTrue(Screens.readDown(cryptoBalance, approxBalance, cryptoPriceLabel, cryptoPrice, chart, period, transactionsContainer)) }
        assertEquals(wallet.binding.motionLayout.height, wallet.binding.transactionsContainer.bottom) // the transactions reach the screen's bottom
        val week = wallet.binding.chart.data.dataSets[0].entries.size
        assertTrue(week > 0)
        CryptoScreens.click(main, wallet.binding.chartOneYear)
        val year = wallet.binding.chart.data.dataSets[0].entries.size
        assertNotEquals(week, year)
        synchronized(TestBackend.server.store) { // back on the year before the month's history arrives
            Screens.tap(wallet.binding.chartOneMonth)
            Screens.tap(wallet.binding.chartOneYear)
        }
        Screens.settle(2000, main)
        assertEquals(year, wallet.binding.chart.data.dataSets[0].entries.size)

        CryptoScreens.click(main, wallet.binding.manage, 500)
        assertTrue(wallet.manageDialog.isShowing && Screens.scrolls(wallet.dialogBinding.withdraw)) // the sheet is taller than a phone
        assertEquals(View.VISIBLE, wallet.dialogBinding.buySell.visibility)
        assertEquals(View.VISIBLE, wallet.dialogBinding.exchange.visibility)
        assertEquals(emptyList<String>(), Screens.placeholdersIn(wallet.dialogBinding.root))
        // the heading, each row with its title and description, Cancel last
        assertEquals(listOf("Manage Bitcoin", "Buy or sell", "Buy or sell Bitcoin", "Receive", "Show your Bitcoin address", "Withdraw",
            "Withdraw Bitcoin", "Send", "Send Bitcoin to another wallet", "Exchange", "Exchange for another coin", "Cancel"),
            Screens.textsOf(wallet.dialogBinding.root))
    }

    /**
     * 14.3: a coin with no trading instrument still has its price chart; "view address" shows the wallet's deposit address and its QR code; while trading is not approved, "buy NGC
     * directly" leads to the upgrade sheet (no trading account to pay from), whose button opens the trading KYC.
     */
    @Test
    fun viewAddressShowsAddressAndQrCodeAndBuysDirectly() {
        val (main, session) = CryptoScreens.cryptoTab({ it.tradingStatus = "P" })
        val xrp = CryptoScreens.openWallet(main, row = 2)
        assertTrue((xrp.binding.chart.data?.dataSets?.firstOrNull()?.entries?.size ?: 0) > 0) // XRPUSD's history
        main.onBackPressedDispatcher.onBackPressed()
        Screens.settle(2000, main)
        val coin = CryptoScreens.openWallet(main, row = 3)
        CryptoScreens.click(main, coin.binding.manage, 500)
        // the coin trades against euros alone: no exchange row, neither its button nor its words
        assertFalse(Screens.textsOf(coin.dialogBinding.root).toString(), Screens.textsOf(coin.dialogBinding.root).any { it.startsWith("Exchange") })
        CryptoScreens.click(main, coin.dialogBinding.viewAddress)
        val receive = CryptoScreens.screen<ReceiveCryptoDialog>(main)
        assertEquals(CryptoScreens.wallet(session.email, "NGC").address, receive.binding.address.text.toString())
        assertNotNull(receive.binding.qrCode.drawable)
        assertEquals(main.resources.getDimensionPixelSize(R.dimen.qr_code_size), receive.binding.qrCode.height) // big enough to scan
        assertEquals(emptyList<String>(), Screens.placeholdersIn(receive.binding.root))
        with(receive.binding) { assertTrue(Screens.readDown(title, qrCode, address, share, buyDirectly, continueButton, close)) } // heading first, Done last
        CryptoScreens.click(main, receive.binding.continueButton)
        val upgrade = CryptoScreens.screen<UpgradeExchangeDialog>(main)
        assertFalse(receive.isAdded)
        assertTrue(Screens.textsOf(upgrade.binding.root).toString(), Screens.textsOf(upgrade.binding.root).any { it.startsWith("Upgrade to exchange") })
        with(upgrade.binding) { assertTrue(Screens.readDown(header, image, button, close)) }
        CryptoScreens.click(main, upgrade.binding.button)
        CryptoScreens.screen<KycScreenFragment>(main)
    }

    /** 14.4: the wallet's transactions, a search that finds none, and one transaction's details. */
    @Test
    fun transactionsSearchAndDetails() {
        val (main, _) = CryptoScreens.cryptoTab { email ->
            val btc = CryptoScreens.wallet(email)
            TestBackend.server.store.cryptoTxs.add(CryptoTx("ctx-t1", btc.terminalId, "BTC", BigDecimal("0.0125"), Date(),
                "completed", "Bought", "Instant exchange", TestBackend.server.user(email).id))
        }
        val wallet = CryptoScreens.openWallet(main)
        val list = main.findViewById<RecyclerView>(R.id.cryptoTransactionsList)
        assertEquals(2, list.adapter!!.itemCount) // the day's header and the transaction

        main.findViewById<EditText>(R.id.searchEditText).setText("zzz")
        Screens.settle(1000, main)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.emptyListPlaceholder).visibility)
        assertEquals(0, list.adapter!!.itemCount) // no row left from before the search
        main.findViewById<EditText>(R.id.searchEditText).setText("")
        Screens.settle(1000, main)

        val row = CryptoScreens.row(list, 1) // what it is first, at the top a touch reaches; its amounts after
        assertTrue(Screens.readDown(row, R.id.transactionImage, R.id.transactionTitle, R.id.transactionDescription, R.id.transactionCount, R.id.transactionApproxCount))
        val value = BigDecimal("0.0125").multiply(wallet.viewModel.cryptoWallet.rateEur) // the coins at the wallet's euro rate
        assertEquals(main.getString(R.string.crypto_transaction_approx, value.formatAmount(showCurrency = true, currency = Currency.EUR, showSign = true)),
            row.findViewById<NagaMoneyEditTextGroup>(R.id.transactionApproxCount).text)
        CryptoScreens.click(main, row)
        val details = CryptoScreens.screen<CryptoTransactionDetailsFragment>(main)
        assertEquals("Instant exchange", details.binding.transactionTitle.text.toString())
        assertEquals("completed", details.binding.transactionCategory.text.toString())
        assertTrue(details.binding.transactionCount.text.toString(), details.binding.transactionCount.text.startsWith("0.01250000"))
        with(details.binding) { assertTrue(Screens.readDown(transactionImage, transactionTitle, transactionCategory, transactionDate, transactionCount, askQuestion)) }
        assertEquals(emptyList<String>(), CryptoScreens.ownPlaceholders(details.requireView()))

        main.onBackPressedDispatcher.onBackPressed() // the wallet's view is made again, around the same transactions
        Screens.settle(1500, main)
        assertEquals(2, main.findViewById<RecyclerView>(R.id.cryptoTransactionsList).adapter!!.itemCount)
    }
}
