package com.landarix.nagapay.presentation.main.galneVan.chooseLevel

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.user.UserManager
import backend.Store
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.TradingStatus
import com.landarix.nagapay.presentation.main.MainActivity
import com.landarix.nagapay.presentation.main.galneVan.kycScreen.KycScreenFragment
import com.landarix.nagapay.presentation.main.invest.retakeTest.RetakeTestFragment
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import testing.AppTestRunner
import testing.CryptoScreens
import testing.Screens
import testing.SignIn
import testing.TestBackend

@RunWith(AppTestRunner::class)
class TradingKycTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * 16.3's rule, 17.1, 17.2 and 17.3: without the trading upgrade, "add account" opens the questionnaire; each screen
     * continues once all its fields are answered and saves them at the backend; below the advanced level the user then
     * chooses the level, which accepts the risks and upgrades, and the result screen leads to Invest.
     */
    @Test
    fun questionnaireThenChooseLevelUpgradesAndLeadsToInvest() {
        val (main, session) = CryptoScreens.cryptoTab { email -> TestBackend.server.user(email).tradingStatus = "WO" }
        GlobalContext.get().get<UserManager>().getUser().tradingStatus = TradingStatus.WALLET_ONLY
        CryptoScreens.click(main, main.findViewById(R.id.addAccount))
        answer(main, "Your trading experience", "Sometimes", "No")
        answer(main, "Your finances", "20k-100k", "Some")
        assertEquals(mapOf("trading_experience" to "1", "knowledge" to "0", "income" to "1", "savings" to "1"),
            TestBackend.server.user(session.email).kycAnswers)
        assertTrue(Screens.screenOf(main), Screens.screenOf(main).contains("ChooseLevelFragment"))
        assertEquals(emptyList<String>(), CryptoScreens.ownPlaceholders(CryptoScreens.screen<ChooseLevelFragment>(main).requireView()))

        // no level is chosen yet: both levels' options are folded and "continue" is off; a tap on a level's title chooses it
        val next = main.findViewById<TextView>(R.id.continueButton)
        assertFalse(next.isEnabled || main.findViewById<View>(R.id.noRiskLayout).isShown || main.findViewById<View>(R.id.takeRiskLayout).isShown)
        CryptoScreens.click(main, main.findViewById(R.id.takeRiskTitle), 200)
        assertTrue(main.findViewById<View>(R.id.takeRiskLayout).isShown && !main.findViewById<View>(R.id.noRiskLayout).isShown)
        val level = main.findViewById<TextView>(R.id.takeRiskTitle).text.toString().lowercase()
        assertEquals(main.getString(R.string.choose_account_level_f, level), next.text)
        CryptoScreens.click(main, next, 3000)
        assertEquals("A", TestBackend.server.user(session.email).tradingStatus)
        assertEquals(true, TestBackend.server.user(session.email).acceptedRisks)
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
        assertEquals(listOf("Start investing"), Screens.textsOf(main.findViewById(R.id.getStarted)))
        CryptoScreens.click(main, main.findViewById(R.id.getStarted))
        assertTrue(Screens.screenOf(main), Screens.screenOf(main).contains("KycScreenFragment"))
    }

    /** 17.4: Invest sends an approved EU beginner (low score) to the level test; "retake" opens the questionnaire. */
    @Test
    fun beginnerIsToldToRetakeTheLevelTest() {
        val session = SignIn.signedIn(country = "DE") { it.suitabilityScore = 0.0 }
        val main = Robolectric.buildActivity(MainActivity::class.java, session.intent).setup().get()
        Screens.settle(2000, main)
        CryptoScreens.click(main, main.findViewById(R.id.invest), 3000)
        val retake = CryptoScreens.screen<RetakeTestFragment>(main)
        assertTrue(Screens.textsOf(retake.requireView()).contains(main.getString(R.string.account_level_placeholder_expl)))
        assertEquals(emptyList<String>(), Screens.placeholdersIn(retake.requireView())) // no close button on the tab
        CryptoScreens.click(main, retake.binding.retakeButton, 3000)
        assertTrue(Screens.screenOf(main), Screens.screenOf(main).contains("KycScreenFragment"))
    }

    /** 17.4: a level test taken 5 days ago can be retaken in 10 days; the button says so and stays off. */
    @Test
    fun aRecentLevelTestWaitsItsDays() {
        val taken = Store.isoNoZone(Date(System.currentTimeMillis() - 5 * 86_400_000L))
        val session = SignIn.signedIn(country = "DE") { it.suitabilityScore = 0.0; it.lastKycDate = taken }
        val main = Robolectric.buildActivity(MainActivity::class.java, session.intent).setup().get()
        Screens.settle(2000, main)
        CryptoScreens.click(main, main.findViewById(R.id.invest), 3000)
        val button = CryptoScreens.screen<RetakeTestFragment>(main).binding.retakeButton
        assertEquals("Retake the test in 10 days", button.text.toString())
        assertFalse(button.isEnabled)
    }

    /** On the questionnaire screen [title], "continue" is off until [choices] are picked; then it saves and goes on. */
    private fun answer(main: MainActivity, title: String, vararg choices: String) {
        val screen = CryptoScreens.screen<KycScreenFragment>(main).requireView()
        assertEquals(title, screen.findViewById<TextView>(R.id.title).text.toString())
        val next = screen.findViewById<View>(R.id.continueButton)
        assertFalse(next.isEnabled)
        choices.forEach { CryptoScreens.click(main, withText(screen, it)!!, 200) }
        assertTrue(next.isEnabled)
        CryptoScreens.click(main, next, 3000)
    }

    private fun withText(v: View, text: String): View? = if (v is TextView && v.text.toString() == text) v else
        (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { withText(g.getChildAt(it), text) } }
}
