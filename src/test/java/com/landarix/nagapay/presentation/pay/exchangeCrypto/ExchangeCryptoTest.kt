package com.landarix.nagapay.presentation.pay.exchangeCrypto

import android.widget.TextView
import app.pay.account
import app.pay.moneyAmount
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.ui.NewMoneyEditTextGroup
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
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
class ExchangeCryptoTest {
    @After
    fun tearDown() = stopKoin()

    /** 15.3: from the BTC wallet's "exchange": pay 1 ETH, the live quote fills the BTC side, the exchange moves both balances. */
    @Test
    @Config(qualifiers = "w393dp-h851dp")
    fun exchangeWithLiveQuote() {
        val (main, session) = CryptoScreens.cryptoTab { CryptoScreens.wallet(it, "ETH").balance = BigDecimal("2") }
        val wallet = CryptoScreens.openWallet(main)
        CryptoScreens.manage(main, wallet, R.id.exchange)
        val pay = CryptoScreens.payActivity(main)
        val youPay = pay.findViewById<NewMoneyEditTextGroup>(R.id.youPay)
        youPay.editText.requestFocus()
        youPay.editText.setText("1")
        Screens.settle(2500, pay)
        val youGet = pay.findViewById<NewMoneyEditTextGroup>(R.id.youGet)
        assertTrue(youGet.moneyAmount.signum() > 0)
        val button = pay.findViewById<TextView>(R.id.button)
        assertTrue(button.isEnabled)
        assertTrue(Screens.readDown(youPay, youGet, pay.findViewById(R.id.rateValue), button)) // what is paid, what comes, at which rate, then Exchange
        assertEquals(emptyList<String>(), CryptoScreens.ownPlaceholders(pay.window.decorView))
        Screens.tap(button)
        Screens.settle(3000, pay)
        assertEquals(0, BigDecimal.ONE.compareTo(CryptoScreens.wallet(session.email, "ETH").balance))
        assertTrue(CryptoScreens.wallet(session.email).balance.signum() > 0)
        assertTrue(Screens.screenOf(pay), Screens.screenOf(pay).contains("PaySuccessFragment"))
        CryptoScreens.click(pay, pay.findViewById(R.id.gotcha), 300)
        CryptoScreens.backFromPay(main, pay) // the wallet shows its new balance
        val btc = CryptoScreens.wallet(session.email).balance.stripTrailingZeros().toPlainString()
        assertTrue(wallet.binding.cryptoBalance.text.toString(), wallet.binding.cryptoBalance.text.contains(btc))
    }

    /**
     * 15.3 the other way: "buy/sell" shows the fuller of two euro accounts paying for BTC, and that one pays; the
     * BTC wanted is typed, and the price the server puts into the pay side (over a thousand) is what is paid.
     */
    @Test
    fun buyPaysFromTheTradingAccountShown() {
        val (main, session) = CryptoScreens.cryptoTab { email ->
            TestBackend.server.seedTradingAccount(email, BigDecimal("40"), name = "Alpha")
            TestBackend.server.seedTradingAccount(email, BigDecimal("9000"), name = "Beta")
        }
        CryptoScreens.manage(main, CryptoScreens.openWallet(main), R.id.buySell)
        val pay = CryptoScreens.payActivity(main)
        val youPay = pay.findViewById<NewMoneyEditTextGroup>(R.id.youPay)
        assertEquals("Beta", youPay.account.name)
        CryptoScreens.click(pay, pay.findViewById(R.id.swapLayout)) // selling, nothing typed yet: no error
        assertTrue(Screens.textsOf(pay.window.decorView).none { "could not be completed" in it })
        CryptoScreens.click(pay, pay.findViewById(R.id.swapLayout))
        val youGet = pay.findViewById<NewMoneyEditTextGroup>(R.id.youGet)
        youGet.editText.requestFocus()
        youGet.editText.setText("0.02")
        Screens.settle(2500, pay)
        val paid = youPay.moneyAmount
        assertTrue(paid > BigDecimal("1000"))
        CryptoScreens.click(pay, pay.findViewById(R.id.button), 3000)
        val accounts = TestBackend.server.tradingAccounts(session.email).associate { it.name to it.balance }
        assertEquals(0, (BigDecimal("9000") - paid).compareTo(accounts["Beta"]))
        assertEquals(BigDecimal("40.00"), accounts["Alpha"])
    }
}
