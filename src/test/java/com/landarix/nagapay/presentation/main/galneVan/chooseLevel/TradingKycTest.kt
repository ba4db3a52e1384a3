package com.landarix.nagapay.presentation.main.galneVan.chooseLevel

import app.user.UserManager
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.TradingStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import testing.AppTestRunner
import testing.CryptoScreens
import testing.Screens
import testing.TestBackend

@RunWith(AppTestRunner::class)
class TradingKycTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * 16.3's rule, 17.2 and 17.3: without the trading upgrade, "add account" opens the trading KYC graph; choosing the
     * level accepts the risks and upgrades the user (answers already given), and the result screen leads to Invest.
     */
    @Test
    fun chooseLevelUpgradesAndLeadsToInvest() {
        val (main, session) = CryptoScreens.cryptoTab { email ->
            TestBackend.server.user(email).apply { tradingStatus = "WO"; kycAnswers["trading_experience"] = "2"; suitabilityScore = 100.0 }
        }
        GlobalContext.get().get<UserManager>().getUser().tradingStatus = TradingStatus.WALLET_ONLY
        CryptoScreens.click(main, main.findViewById(R.id.addAccount))
        assertTrue(Screens.screenOf(main), Screens.screenOf(main).contains("ChooseLevelFragment"))

        CryptoScreens.click(main, main.findViewById(R.id.continueButton), 3000)
        assertEquals("A", TestBackend.server.user(session.email).tradingStatus)
        assertTrue(Screens.screenOf(main), Screens.screenOf(main).contains("AccountUpgradedFragment"))
        CryptoScreens.click(main, main.findViewById(R.id.startButton), 3000)
        assertTrue(Screens.screenOf(main), Screens.screenOf(main).contains("InvestRootFragment"))
    }

    /** 17.5: Invest is disabled for a user without the trading upgrade; "get started" opens the upgrade. */
    @Test
    fun investDisabledStartsTheUpgrade() {
        val (main, _) = CryptoScreens.cryptoTab()
        GlobalContext.get().get<UserManager>().getUser().tradingStatus = TradingStatus.WALLET_ONLY
        CryptoScreens.click(main, main.findViewById(R.id.invest), 3000)
        assertTrue(Screens.screenOf(main), Screens.screenOf(main).contains("InvestDisabledFragment"))
        CryptoScreens.click(main, main.findViewById(R.id.getStarted))
        assertTrue(Screens.screenOf(main), Screens.screenOf(main).contains("ChooseLevelFragment"))
    }
}
