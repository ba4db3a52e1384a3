/*
 * Robolectric tests that drive the Home screen of a started MainActivity against the in-process
 * test server, then check both what the user sees and what the server records. Each test starts
 * its own activity through HomeScreens and reads server data through TestBackend.server. It waits
 * with Screens.settle or click delays so the UI can catch up before each assertion. The tests
 * cover the balance and card carousel with a live card event, the empty list's Top up, copying
 * bank details, the suspended screen's return to Home, and the account picker's search and
 * returned choice.
 */
package com.landarix.nagapay.presentation.main.home

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.PaymentAccount
import com.landarix.nagapay.presentation.entity.TradingAccount
import com.landarix.nagapay.presentation.main.home.cardDetails.CardDetailsFragment
import com.landarix.nagapay.presentation.main.home.selectAccount.SelectAccountDialog
import com.landarix.nagapay.presentation.main.home.selectAccount.SelectAccountDialogType
import com.landarix.nagapay.presentation.main.home.suspended.SuspendedAccountFragment
import com.landarix.nagapay.presentation.main.home.topUp.addMoney.AddMoneyFragment
import java.math.BigDecimal
import java.math.BigDecimal.ONE
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.annotation.Config
import testing.AppTestRunner
import testing.HomeScreens
import testing.HomeScreens.click
import testing.Screens
import testing.TestBackend

/** Home: balance and cards, bank details, suspended screen and the account picker (jobs 7.1, 7.2, 7.4, 7.5). */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w393dp-h851dp")
class HomeFragmentTest {

    /**
     * Stops the global Koin context after every test, so the next test's start does not meet a
     * context that is still running.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun balanceAndCardsThenLiveUpdate() {
        // Starts Home with 125.50 on the account; the assertions below expect exactly this figure,
        // with two decimals, in the balance view.
        val m = HomeScreens.start(BigDecimal("125.50"))
        val home = HomeScreens.home(m.activity)
        assertEquals("125.50", home.binding.accountBalanceCount.text.toString())
        // Once loaded, the balance text is shown and its progress indicator is hidden; the
        // expected pair follows the order of the mapped list.
        assertEquals(listOf(true, false), listOf(home.binding.accountBalanceCount, home.binding.balanceProgress).map { it.isShown })
        assertEquals(emptyList<String>(), HomeScreens.placeholdersBesides(home.requireView()))
        // The regex keeps only texts made solely of digits, dots and commas, so exactly one such
        // text in the balance area means the amount appears once.
        assertEquals(listOf("125.50"), Screens.textsOf(home.binding.balanceLayout).filter { it.matches(Regex("[0-9.,]+")) })
        val server = TestBackend.server
        // The carousel must hold the same cards, in the same order, as the server lists for this
        // user.
        assertEquals(server.cards(m.session.email).map { it.number }, home.pagerAdapter.cards.map { it.number })
        // A card tracking-number event over MQTT reloads the carousel.
        val user = server.user(m.session.email)
        // Changes to the server's store are made under its lock, as everywhere else in these
        // tests.
        synchronized(server.store) { user.cards.add(server.store.newCard("physical", "delivery")) }
        // The !! fails the test if the server has no event channel; the event carries only its
        // name, with no card data.
        server.events!!.userEvent(user, mapOf("event" to "card_tracking_number_updated"))
        Screens.settle(3000, m.activity)
        // The one card seen at start plus the card added above gives 2.
        assertEquals(2, home.pagerAdapter.cards.size)
        HomeScreens.tapCard(m.activity)
        // Tapping a card must leave CardDetailsFragment as the only shown screen; single() fails
        // if more than one is shown.
        assertTrue(Screens.shown(m.activity).single() is CardDetailsFragment)
    }

    /** No transactions yet: the empty list's Top up, touched on a phone, opens Top up. */
    @Test
    @Config(qualifiers = "w393dp-h851dp")
    fun emptyTransactionsOfferTopUp() {
        val m = HomeScreens.start()
        val empty = HomeScreens.home(m.activity).requireView().findViewById<View>(R.id.emptyTransactionsPlaceholder)
        Screens.tap(empty.findViewById(R.id.topUp))
        Screens.settle(1500, m.activity)
        // The screen description is the failure message, so a wrong destination names what was
        // shown instead.
        assertTrue(Screens.screenOf(m.activity), Screens.shown(m.activity).single() is AddMoneyFragment)
    }

    @Test
    fun bankDetailsAreCopied() {
        val m = HomeScreens.start()
        val home = HomeScreens.home(m.activity)
        // The account number comes from the server; the !! fails the test if the seeded user has
        // none.
        val number = TestBackend.server.user(m.session.email).accountNumber
        assertTrue(home.binding.bankDetails.text.endsWith(number!!))
        // The view shows more text than the number, but the clipboard must receive only the
        // number.
        click(m.activity, home.binding.bankDetails, 500)
        val clip = (m.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(number, clip.getItemAt(0).text.toString())
    }

    @Test
    fun suspendedScreenLeadsHomeWhenActive() {
        val m = HomeScreens.start()
        // Navigates straight to the suspended screen while the account is active; nothing here
        // suspends it first.
        HomeScreens.nav(m.activity).navigate(R.id.suspended)
        Screens.settle(2000, m.activity)
        // The payment account is active: the screen goes back to Home.
        assertTrue(Screens.shown(m.activity).single() is HomeFragment)
    }

    @Test
    fun accountPickerFiltersAndReturnsTheChoice() {
        val main = HomeScreens.start().activity
        // One EUR trading account serves as the template; each copy changes only its name,
        // terminal id, login and, for one of them, the currency.
        val eur = TradingAccount("Main", "t1", 1, "1001", "1:30", ONE, ONE, ONE, ONE, true, currency = Currency.EUR, balance = ONE)
        val usd = eur.copy(customName = "Second", terminalId = "t2", login = "1002", currency = Currency.USD)
        // Two more EUR accounts, Other 3 and Other 4, so the list holds four accounts in all.
        val more = (3..4).map { eur.copy(customName = "Other $it", terminalId = "t$it", login = "100$it") }
        val nav = HomeScreens.nav(main)
        // The dialog gets its type and its accounts through the bundle keys type and accounts, in
        // the order eur, usd, Other 3, Other 4.
        nav.navigate(R.id.navigate_to_select_account,
            bundleOf("type" to SelectAccountDialogType.TOP_UP_INTERNAL, "accounts" to arrayOf<PaymentAccount>(eur, usd, *more.toTypedArray())))
        Screens.settle(1000, main)
        val root = (HomeScreens.dialog(main) as SelectAccountDialog).requireView()
        val list = root.findViewById<RecyclerView>(R.id.accountsList)
        // The list ends at the sheet's bottom and scrolls: the last account comes onto a phone's screen.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        Screens.settle(300, main)
        assertTrue(Screens.onScreen(list.getChildAt(list.childCount - 1)))
        click(main, root.findViewById(R.id.search), 300)
        // The search field is looked up inside the header only after the search button was
        // clicked.
        val search = HomeScreens.find(root.findViewById(R.id.searchHeader)) { it is EditText } as EditText
        search.setText("zzz")
        Screens.settle(300, main)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.emptyListPlaceholder).visibility)
        assertEquals(0, list.adapter!!.itemCount) // no account left from before the search
        search.setText("usd")
        Screens.settle(300, main)
        assertEquals(View.GONE, root.findViewById<View>(R.id.emptyListPlaceholder).visibility)
        assertEquals(2, list.adapter!!.itemCount) // the trading header and the USD account
        // Child 0 is the trading header, so child 1 is the USD row.
        click(main, list.getChildAt(1), 1000)
        // The choice comes back through the saved state of the entry now on top, under
        // request_select_account, and must equal usd.
        assertEquals(usd, nav.currentBackStackEntry!!.savedStateHandle.get<PaymentAccount>("request_select_account"))
    }
}
