package app.autocopy

import android.webkit.WebView
import backend.Autocopy
import backend.Store
import backend.User
import backend.openOrder
import com.google.android.material.tabs.TabLayout
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.main.invest.autocopy.details.AutocopyDetailsFragment
import com.landarix.nagapay.presentation.main.invest.autocopy.manage.ManageAutocopyFragment
import com.landarix.nagapay.presentation.main.invest.traderDetails.TraderDetailsFragment
import java.math.BigDecimal
import java.net.URL
import java.util.Date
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
import testing.AppTestRunner
import testing.CryptoScreens
import testing.InvestScreens
import testing.Screens
import testing.TestBackend

/** Autocopy (jobs 20.1-20.4): leaderboard and feed, a trader's page, managing copied traders, a feed item. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AutocopyFragmentTest {

    @After
    fun tearDown() = stopKoin()

    /** A trader with a real account and one profitable closed trade, [daysAgo] days back, earning [profit]. */
    private fun trader(prefix: String, daysAgo: Int, profit: BigDecimal): User = TestBackend.server.let { srv ->
        val email = TestBackend.newEmail(prefix)
        srv.seedUser(email, "Passw0rd1").also { u ->
            val t = srv.seedTradingAccount(email, BigDecimal(5000))
            synchronized(srv.store) {
                srv.openOrder(u, t, srv.store.instruments["BTCUSD"]!!, "BUY", BigDecimal("0.10"), null).apply {
                    closeTime = Date(System.currentTimeMillis() - daysAgo * 86_400_000L)
                    closePrice = BigDecimal("63000")
                    this.profit = profit
                }
            }
        }
    }

    /** This month's trader (later ones earned more: top of the board). */
    private val leader: User = trader("leader", 0, BigDecimal(System.currentTimeMillis() / 1000 % 10_000_000))

    private fun feedEntry(u: User, event: String = "copy_trade", ticket: Int = 1) = u.feed.add(linkedMapOf(
        "event_time" to Store.iso(Date()), "event_name" to event, "leader_user_name" to leader.userName, "leader_user_id" to leader.id,
        "original_ticket" to "$ticket", "symbol" to "BTCUSD", "name" to "BTCUSD"))

    private fun InvestScreens.autocopy(): AutocopyFragment {
        root.binding.tabs.getTabAt(1)!!.select()
        Screens.settle(2500, main)
        return page()
    }

    private fun InvestScreens.openTrader(): TraderDetailsFragment {
        val page = autocopy()
        click(page.binding.leaderboard)
        val first = row(page.binding.leaderboardList, leader.userName) // the top trader, first on the board
        Screens.tap(first)
        Screens.settle(2500, main)
        return top as TraderDetailsFragment
    }

    /** The board of the period picked (this month's at first, then all time's) and the whole feed, page by page. */
    @Test
    fun leaderboardAndFeedListTradersAndCopiedTrades() {
        val past = trader("past", 40, BigDecimal(1_000_000_000)) // the best of all time, nothing this month
        val s = InvestScreens { u, _ -> (1..25).forEach { feedEntry(u, ticket = it) } }
        val page = s.autocopy()
        s.click(page.binding.leaderboard)
        assertEquals("@" + leader.userName, page.leaderboardAdapter.snapshot().items.first()?.username)
        assertEquals(emptyList<String>(), CryptoScreens.ownPlaceholders(page.requireView()))
        assertFalse(page.binding.autocopyButton.isShown) // nothing on the page handles its tap
        s.click(page.binding.calendarIcon, 500)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0) // all time
        Screens.settle(2500, s.main)
        assertEquals("@" + past.userName, page.leaderboardAdapter.snapshot().items.first()?.username)
        s.click(page.binding.activityFeed)
        assertTrue(s.rows(page.binding.activityList).flatten().any { it.contains(leader.userName) })
        assertEquals(listOf(true, false), listOf(page.binding.activityList.isShown, page.binding.leaderboardList.isShown))
        repeat(3) { page.binding.activityList.scrollToPosition(page.activityAdapter.itemCount - 1); Screens.settle(1500, s.main) }
        assertEquals((1..25).map { "$it" }, page.activityAdapter.snapshot().items.map { it!!.originalTicket })
    }

    @Test
    fun anEmptyFeedOffersTheLeaderboard() {
        val s = InvestScreens()
        val page = s.autocopy()
        s.click(page.binding.activityFeed)
        assertTrue(page.binding.emptyActivityPlaceholder.root.isShown)
        s.click(page.binding.emptyActivityPlaceholder.checkLeaderboard)
        assertEquals(listOf(true, false), listOf(page.binding.leaderboardList.isShown, page.binding.activityList.isShown))
        assertTrue(page.binding.leaderboard.isChecked)
    }

    @Test
    @Config(qualifiers = "w393dp-h851dp")
    fun traderPageStartsAndStopsCopying() {
        val s = InvestScreens()
        val trader = s.openTrader()
        assertEquals(emptyList<String>(), CryptoScreens.ownPlaceholders(trader.requireView()))
        // the trader first, then how to copy: Fixed amount / Ratio above the amount and Start copying
        with(trader.binding) {
            assertEquals(trader.getString(R.string.trader_details_start_copying), continueButton.text.toString())
            assertTrue(Screens.readDown(traderName, statsLabel, toggleFixed, toggleRelative, amountEditText, continueButton))
        }
        s.type(trader.binding.amountEditText, "100")
        ShadowChoreographer.setPaused(true) // frames follow the clock, as on a device: the notice stays a while
        s.click(trader.binding.continueButton, 500)
        assertEquals(0, s.user.autocopies[leader.id]!!.amount!!.compareTo(BigDecimal(100)))
        assertFalse(trader.binding.continueButton.isEnabled) // while the notice shows, the saved 100 is the value to differ from
        Screens.settle(3000, s.main) // then the page closes
        val unfollow = s.openTrader().binding.unfollow
        assertTrue(Screens.scrolls(unfollow)) // below a phone's fold
        s.click(unfollow)
        assertFalse(s.user.autocopies[leader.id]!!.active)
    }

    /** Copying: the trader with the win rate of the trades; paused: a copy stopped; a row opens its trader. */
    @Test
    fun manageListsTheCopiedTraders() {
        val paused = trader("paused", 0, BigDecimal(-5))
        val s = InvestScreens { u, _ ->
            u.autocopies[leader.id] = Autocopy(leader.id, BigDecimal(100), null)
            u.autocopies[paused.id] = Autocopy(paused.id, BigDecimal(100), null, active = false)
        }
        s.click(s.autocopy().binding.manage)
        assertTrue(s.top is ManageAutocopyFragment)
        assertEquals(emptyList<String>(), CryptoScreens.ownPlaceholders(s.top.requireView()))
        val tabs = s.view<TabLayout>(R.id.tabs)
        assertTrue(s.texts().toString(), s.texts().containsAll(listOf("@" + leader.userName, "100.00%")))
        tabs.getTabAt(1)!!.select()
        Screens.settle(1500, s.main)
        assertTrue(s.texts().toString(), s.texts().containsAll(listOf("@" + paused.userName, "0.00%")))
        tabs.getTabAt(0)!!.select()
        Screens.settle(1500, s.main)
        val list = s.view<android.view.View>(R.id.list)
        assertEquals(s.view<android.view.View>(R.id.tabs).rootView.height, Screens.bottom(list)) // down to the screen's bottom
        s.click(s.row(s.view(R.id.list), leader.userName))
        assertTrue(s.top is TraderDetailsFragment)
        assertTrue(s.texts().toString(), s.texts().any { it.contains(leader.userName) })
    }

    /** A missed trade: "add money" opens the broker's cashier for the active trading account; the trader's profile. */
    @Test
    fun feedItemOpensItsDetailsAndTheTrader() {
        val s = InvestScreens { u, _ -> feedEntry(u, "missed_trade"); u.popups["nagapay_deposit_info_popup"] = true }
        val page = s.autocopy()
        s.click(page.binding.activityFeed)
        s.click(page.binding.activityList.getChildAt(0))
        assertTrue(s.top is AutocopyDetailsFragment)
        assertTrue(s.texts().any { it.contains(leader.userName) })
        assertEquals(emptyList<String>(), CryptoScreens.ownPlaceholders(s.top.requireView()))
        s.click(R.id.actionButton)
        val cashier = URL(shadowOf(CryptoScreens.payActivity(s.main).findViewById<WebView>(R.id.webView)).lastLoadedUrl).readText()
        assertTrue(cashier, cashier.contains("Fund trading account") && cashier.contains("Account currency: EUR"))
        s.click(R.id.viewProfile)
        assertTrue(s.top is TraderDetailsFragment)
    }

    @Test
    fun copyValueMustReachTheMinimumAndDifferFromTheSavedOne() {
        val s = InvestScreens { u, _ -> u.autocopies[leader.id] = Autocopy(leader.id, BigDecimal(100), null) }
        val trader = s.openTrader()
        val go = trader.binding.continueButton
        s.type(trader.binding.amountEditText, "20")
        assertFalse(go.isEnabled)
        s.type(trader.binding.amountEditText, "100")
        assertFalse(go.isEnabled)
        s.type(trader.binding.amountEditText, "150")
        assertTrue(go.isEnabled)
        s.click(trader.binding.toggleRelative)
        s.type(trader.binding.ratioEditText, "0")
        assertFalse(go.isEnabled)
        s.type(trader.binding.ratioEditText, "75") // the copy opens 75 % of the trader's volume
        assertEquals("When ${leader.userName} opens a trade, you open 75% of its volume.", trader.binding.ratioExample.text.toString())
        trader.binding.ratioEditText.editText.text!!.replace(0, 2, "150") // typed over the whole 75, which it replaces
        Screens.settle(1000, s.main)
        assertEquals("When ${leader.userName} opens a trade, you open 150% of its volume.", trader.binding.ratioExample.text.toString())
    }
}
