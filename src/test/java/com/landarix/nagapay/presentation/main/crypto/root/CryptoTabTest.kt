/*
 * This test opens the crypto tab with one trading account seeded, then checks the trading page's
 * texts and the wallets page. On both pages it checks that the root screen shows none of its own
 * placeholders.
 */
package com.landarix.nagapay.presentation.main.crypto.root

import android.widget.LinearLayout
import com.google.android.material.tabs.TabLayout
import com.landarix.nagapay.R
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import testing.AppTestRunner
import testing.CryptoScreens
import testing.Screens
import testing.TestBackend

@RunWith(AppTestRunner::class)
class CryptoTabTest {
    @After
    fun tearDown() = stopKoin()

    /** 14.1: the tab opens on the trading page (total balance, accounts); the other page lists the wallets. */
    @Test
    fun tabShowsTradingAccountsAndWallets() {
        // The lambda gets the user's e-mail and seeds the account before the tab loads, so the
        // first render already includes it.
        val (main, _) = CryptoScreens.cryptoTab { TestBackend.server.seedTradingAccount(it, BigDecimal("250"), name = "Swing") }
        val trading = Screens.textsOf(main.window.decorView)
        assertTrue(trading.toString(), trading.containsAll(listOf("Exchange", "Crypto wallet", "Swing", "New account")))
        assertEquals(emptyList<String>(), CryptoScreens.ownPlaceholders(CryptoScreens.screen<CryptoRootFragment>(main).requireView()))
        assertTrue(trading.toString(), trading.any { it.contains("250") })

        // The tab opens on the trading page, so tab 0 here is the wallets page.
        main.findViewById<TabLayout>(R.id.tabs).getTabAt(0)!!.select()
        Screens.settle(2000, main)
        val wallets = Screens.textsOf(main.findViewById<LinearLayout>(R.id.wallets))
        // The count is of texts inside the wallets layout, the first of which starts with Bitcoin.
        assertEquals(4, wallets.size)
        assertTrue(wallets.toString(), wallets[0].startsWith("Bitcoin"))
        assertEquals(emptyList<String>(), CryptoScreens.ownPlaceholders(CryptoScreens.screen<CryptoRootFragment>(main).requireView()))
    }
}
