package app.autocopy

import backend.Autocopy
import backend.Store
import backend.User
import backend.openOrder
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.main.invest.autocopy.details.AutocopyDetailsFragment
import com.landarix.nagapay.presentation.main.invest.autocopy.manage.ManageAutocopyFragment
import com.landarix.nagapay.presentation.main.invest.traderDetails.TraderDetailsFragment
import java.math.BigDecimal
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.annotation.Config
import testing.AppTestRunner
import testing.InvestScreens
import testing.Screens
import testing.TestBackend

/** Autocopy (jobs 20.1-20.4): leaderboard and feed, a trader's page, managing copied traders, a feed item. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AutocopyFragmentTest {

    @After
    fun tearDown() = stopKoin()

    /** A trader with a real account and a profitable closed trade this month (later ones earned more: top of the board). */
    private val leader: User = TestBackend.server.let { srv ->
        val email = TestBackend.newEmail("leader")
        srv.seedUser(email, "Passw0rd1").also { u ->
            val t = srv.seedTradingAccount(email, BigDecimal(5000))
            synchronized(srv.store) {
                srv.openOrder(u, t, srv.store.instruments["BTCUSD"]!!, "BUY", BigDecimal("0.10"), null)
                    .apply { closeTime = Date(); closePrice = BigDecimal("63000"); profit = BigDecimal(System.currentTimeMillis() / 1000 % 10_000_000) }
            }
        }
    }

    private fun copiedTrade(u: User) = u.feed.add(linkedMapOf("event_time" to Store.iso(Date()), "event_name" to "copy_trade",
        "leader_user_name" to leader.userName, "leader_user_id" to leader.id, "original_ticket" to "1", "symbol" to "BTCUSD", "name" to "BTCUSD"))

    private fun InvestScreens.autocopy(): AutocopyFragment {
        root.binding.tabs.getTabAt(1)!!.select()
        Screens.settle(2500, main)
        return page()
    }

    private fun InvestScreens.openTrader(): TraderDetailsFragment {
        val page = autocopy()
        click(page.binding.leaderboard)
        click(row(page.binding.leaderboardList, leader.userName))
        return top as TraderDetailsFragment
    }

    @Test
    fun leaderboardAndFeedListTradersAndCopiedTrades() {
        val s = InvestScreens { u, _ -> copiedTrade(u) }
        val page = s.autocopy()
        s.click(page.binding.leaderboard)
        assertTrue(s.rows(page.binding.leaderboardList).toString(), s.rows(page.binding.leaderboardList).flatten().any { it.contains(leader.userName) })
        s.click(page.binding.activityFeed)
        assertTrue(s.rows(page.binding.activityList).flatten().any { it.contains(leader.userName) })
        assertEquals(listOf(true, false), listOf(page.binding.activityList.isShown, page.binding.leaderboardList.isShown))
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
    fun traderPageStartsAndStopsCopying() {
        val s = InvestScreens()
        val trader = s.openTrader()
        s.type(trader.binding.amountEditText, "100")
        s.click(trader.binding.continueButton)
        assertEquals(0, s.user.autocopies[leader.id]!!.amount!!.compareTo(BigDecimal(100)))
        s.click(s.openTrader().binding.unfollow)
        assertFalse(s.user.autocopies[leader.id]!!.active)
    }

    @Test
    fun manageListsTheCopiedTraders() {
        val s = InvestScreens { u, _ -> u.autocopies[leader.id] = Autocopy(leader.id, BigDecimal(100), null) }
        s.click(s.autocopy().binding.manage)
        assertTrue(s.top is ManageAutocopyFragment)
        assertTrue(s.texts().toString(), s.texts().any { it.contains(leader.userName) })
    }

    @Test
    fun feedItemOpensItsDetailsAndTheTrader() {
        val s = InvestScreens { u, _ -> copiedTrade(u) }
        val page = s.autocopy()
        s.click(page.binding.activityFeed)
        s.click(page.binding.activityList.getChildAt(0))
        assertTrue(s.top is AutocopyDetailsFragment)
        assertTrue(s.texts().any { it.contains(leader.userName) })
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
    }
}
