/*
 * Robolectric tests for a card's details screen and the flows that start from it: number and CVV,
 * copying, freeze, activation of a delivered physical card, PIN, reissue, tracking and
 * blocked-card rules. Tests that need a physical card seed one at the server through
 * startWithPhysicalCard before Home loads. They then open it by tapping the carousel or by
 * navigating with the carousel's first card. Checks read the screen on top, the CardMenuFragment
 * nested in the details screen, and the server's card records, which change as the app makes its
 * requests. Clicks and Screens.settle give animations and requests time before each check.
 */
package com.landarix.nagapay.presentation.main.home.cardDetails

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cardpin.CardPinDialog
import app.ui.home.NavigateToCardDetails
import backend.Card as ServerCard
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.main.MainActivity
import com.landarix.nagapay.presentation.main.home.HomeFragment
import com.landarix.nagapay.presentation.main.home.cardCvv.CardCvvDialog
import com.landarix.nagapay.presentation.main.home.cardDelivered.CardDeliveredFragment
import com.landarix.nagapay.presentation.main.home.cardMenu.CardMenuFragment
import com.landarix.nagapay.presentation.main.home.cardMenu.enterCVV.EnterCVVFragment
import com.landarix.nagapay.presentation.main.home.cardTransaction.transactionDetails.TransactionDetailsFragment
import com.landarix.nagapay.presentation.main.home.issueCard.IssueNewCardFragment
import com.landarix.nagapay.presentation.main.home.topUp.addMoney.AddMoneyFragment
import com.landarix.nagapay.presentation.ui.BottomNotificationView
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import testing.AppTestRunner
import testing.HomeScreens
import testing.HomeScreens.click
import testing.Screens
import testing.TestBackend

/** Cards: details and CVV, freeze, activation, PIN, reissue and delivery tracking (jobs 8.1-8.6). */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w393dp-h851dp")
class CardDetailsFragmentTest {

    /**
     * Stops Koin after each test, because every test starts its own activity.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Called again after each action, so every check sees the server's card list at that moment
     * rather than a list taken earlier.
     */
    private fun serverCards(m: HomeScreens.Main) = TestBackend.server.cards(m.session.email)

    /** Adds a physical card in [status] at the server (as a reissue would) before Home loads. */
    private fun startWithPhysicalCard(status: String, tracking: String? = null): Pair<HomeScreens.Main, ServerCard> {
        // Set inside the start callback; the !! on return fails the test if the callback never
        // ran.
        var card: ServerCard? = null
        val m = HomeScreens.start { s ->
            val server = TestBackend.server
            synchronized(server.store) {
                // Inserted at index 0 so the new card heads the user's list; the tracking number
                // stays null unless one is given.
                card = server.store.newCard("physical", status).also { it.trackingNumber = tracking; server.user(s.email).cards.add(0, it) }
            }
        }
        // Returns the server's own card object, so later reads of its status see the changes the
        // app makes at the server.
        return m to card!!
    }

    /**
     * The last of the shown fragments is taken as the screen on top.
     */
    private fun shown(main: MainActivity) = Screens.shown(main).last()

    /**
     * The card menu is a child fragment of the details screen; single() fails the test if there is
     * none or more than one.
     */
    private fun menu(main: MainActivity) =
        (shown(main) as CardDetailsFragment).childFragmentManager.fragments.filterIsInstance<CardMenuFragment>().single()

    /**
     * Every text under the activity's decor view, used to look for a string anywhere on the
     * screen.
     */
    private fun texts(main: MainActivity) = Screens.textsOf(main.window.decorView)

    private fun enterCvv(main: MainActivity, cvv: String) {
        val enter = shown(main) as EnterCVVFragment
        // Sets the PIN field's whole value at once and then submits, with 2000 ms for the server
        // to answer.
        enter.binding.pin.pin = cvv
        click(main, enter.binding.continueButton, 2000)
    }

    @Test
    fun virtualCardShowsItsCvv() {
        val m = HomeScreens.start()
        HomeScreens.tapCard(m.activity)
        val details = shown(m.activity) as CardDetailsFragment
        // The number must appear in groups of four separated by spaces; for example, 16 digits
        // become four groups with three spaces.
        assertTrue(texts(m.activity).contains(serverCards(m).first().number.chunked(4).joinToString(" ")))
        assertEquals(emptyList<String>(), HomeScreens.placeholdersBesides(details.requireView(), R.id.toolbar))
        assertTrue(Screens.scrolls(details.requireView().findViewById(R.id.transactionsContainer))) // below a phone's fold
        ShadowChoreographer.setPaused(true) // frames follow the clock, as on a device: the notice slides in, stays, slides out
        click(m.activity, details.requireView().findViewById(R.id.cardNumberCopy), 1000)
        val notice = details.requireView().findViewById<BottomNotificationView>(R.id.bottomNotification)
        // The notice must be on screen and carry the copied-to-clipboard text.
        assertTrue(Screens.onScreen(notice) && notice.binding.notificationText.text.toString() == m.activity.getString(R.string.copied_to_clipboard))
        assertEquals(details.requireView().height, notice.bottom) // at the screen's bottom, over the content
        // The eye reveals the CVV; the field must then hold the first server card's CVV.
        click(m.activity, details.requireView().findViewById(R.id.cardCvvEye), 2000)
        assertEquals(serverCards(m).first().cvv, details.requireView().findViewById<TextView>(R.id.cardCvv).text.toString())
    }

    /**
     * Card transactions: the Transactions box fills the screen under the toolbar, its first transaction shown; back lowers
     * it and back leaves card details; raised again, a touch on the transaction opens it.
     */
    @Test
    fun cardTransactionsFillTheScreenAndBackReturns() {
        // Starts with a balance of 20 and seeds one -5 shopping transaction at Coffee Shop on the
        // user's first card.
        val m = HomeScreens.start(BigDecimal("20")) { s ->
            val server = TestBackend.server
            synchronized(server.store) { server.user(s.email).let { u -> server.store.newTx(u, "Coffee Shop", BigDecimal("-5"), "shopping", null, u.cards.first().id) } }
        }
        // Opens the first card, taps the menu's tx row and returns the root of the screen on top;
        // it is a lambda because the test leaves the details screen and raises the box again
        // later.
        val raise = {
            HomeScreens.tapCard(m.activity)
            Screens.tap(menu(m.activity).binding.rootLayout.findViewById(R.id.tx))
            Screens.settle(1500, m.activity)
            shown(m.activity).requireView()
        }
        val details = raise()
        val box = details.findViewById<View>(R.id.transactionsContainer)
        // The box's top, that is its bottom minus its height, must meet the toolbar's bottom.
        assertEquals(Screens.bottom(details.findViewById(R.id.toolbar)), Screens.bottom(box) - box.height)
        // Its bottom must meet the top of the bottom navigation, again its bottom minus its
        // height.
        assertEquals(Screens.bottom(m.activity.bottomNavMenu) - m.activity.bottomNavMenu.height, Screens.bottom(box))
        // Picks the first laid-out row whose texts include Coffee Shop; first throws if no child
        // has it.
        val row = { list: RecyclerView -> (0 until list.childCount).map(list::getChildAt).first { "Coffee Shop" in Screens.textsOf(it) } }
        assertTrue(Screens.onScreen(row(details.findViewById(R.id.transactionsList))))
        // One system back, then 1500 ms for the box to move.
        val back = { m.activity.onBackPressedDispatcher.onBackPressed(); Screens.settle(1500, m.activity) }
        back()
        assertTrue(shown(m.activity) is CardDetailsFragment && Screens.onScreen(details.findViewById(R.id.card)))
        back()
        assertTrue(Screens.screenOf(m.activity), shown(m.activity) is HomeFragment)
        // Raises the box once more from Home and taps the Coffee Shop row in it.
        Screens.tap(row(raise().findViewById(R.id.transactionsList)))
        Screens.settle(1500, m.activity)
        assertTrue(Screens.screenOf(m.activity), shown(m.activity) is TransactionDetailsFragment)
    }

    /** A card with no transactions: back from its Top up shows the empty list's placeholder and its Top up again. */
    @Test
    fun emptyCardsTopUpComesBackToThePlaceholder() {
        val m = HomeScreens.start()
        HomeScreens.tapCard(m.activity)
        // Taps the placeholder's Top up on the screen on top and expects AddMoneyFragment; it runs
        // twice so the second run proves the placeholder is back after the back press.
        val topUp = {
            Screens.tap(shown(m.activity).requireView().findViewById<View>(R.id.emptyTransactionsPlaceholder).findViewById(R.id.topUp))
            Screens.settle(1500, m.activity)
            assertTrue(Screens.screenOf(m.activity), shown(m.activity) is AddMoneyFragment)
        }
        topUp()
        m.activity.onBackPressedDispatcher.onBackPressed()
        Screens.settle(1500, m.activity)
        topUp()
    }

    @Test
    fun freezeAndUnfreeze() {
        val m = HomeScreens.start()
        HomeScreens.tapCard(m.activity)
        val switch = menu(m.activity).binding.rootLayout.findViewById<View>(R.id.freezeSwitch)
        // isPressed is set before each click, the state a finger's touch leaves on the view.
        switch.isPressed = true
        click(m.activity, switch, 2000)
        // The first click freezes the card at the server; the second sets it back to normal.
        assertEquals("frozen", serverCards(m).first().status)
        switch.isPressed = true
        click(m.activity, switch, 2000)
        assertEquals("normal", serverCards(m).first().status)
    }

    @Test
    fun deliveredCardIsActivatedWithItsCvv() {
        // A physical card in delivery status: tapping it opens the delivered-card screen instead
        // of the details.
        val (m, card) = startWithPhysicalCard("delivery")
        HomeScreens.tapCard(m.activity)
        val delivered = shown(m.activity) as CardDeliveredFragment
        assertEquals(emptyList<String>(), HomeScreens.placeholdersBesides(delivered.requireView()))
        assertTrue(Screens.textsOf(delivered.requireView()).contains(m.activity.getString(R.string.card_activation_activate)))
        click(m.activity, delivered.binding.button)
        assertEquals("Activate", (shown(m.activity) as EnterCVVFragment).binding.continueButton.text.toString()) // the action, not its result
        // The wrong CVV is 999 unless that is the card's real CVV, in which case it is 998, so the
        // guess never matches.
        enterCvv(m.activity, "999".takeIf { it != card.cvv } ?: "998")
        assertTrue(texts(m.activity).contains("Wrong CVV"))
        // A wrong attempt leaves the card in delivery.
        assertEquals("delivery", card.status)
        enterCvv(m.activity, card.cvv)
        // The right CVV sets the card to normal, and the user ends on the delivered-card screen
        // again.
        assertEquals("normal", card.status)
        assertTrue(shown(m.activity) is CardDeliveredFragment)
    }

    @Test
    fun pinIsShownAfterTheCvv() {
        val (m, card) = startWithPhysicalCard("normal")
        HomeScreens.tapCard(m.activity)
        val rows = menu(m.activity).binding.rootLayout
        // the card menu holds all its rows, then comes the Transactions box
        assertTrue(Screens.readDown(rows.findViewById(R.id.support), shown(m.activity).requireView().findViewById(R.id.transactionsContainer)))
        val pin = rows.findViewById<View>(R.id.pin)
        // Tapping PIN leads to the CVV screen; the PIN dialog opens only after the right CVV is
        // entered.
        Screens.tap(pin)
        Screens.settle(2000, m.activity)
        enterCvv(m.activity, card.cvv)
        val dialog = HomeScreens.dialog(m.activity) as CardPinDialog
        assertEquals(card.pin, dialog.binding.pin.text.toString())
        // The dialog masks the card number down to its last four digits; for example, a number
        // ending in 1234 shows as •••• 1234.
        assertEquals("•••• " + card.number.takeLast(4), dialog.binding.cardNumber.text.toString())
    }

    @Test
    fun replacementCardIsOrdered() {
        val (m, old) = startWithPhysicalCard("normal")
        // Goes straight from Home to the reissue screen.
        HomeScreens.nav(m.activity).navigate(R.id.issueNewCard)
        Screens.settle(2000, m.activity)
        val issue = shown(m.activity) as IssueNewCardFragment
        assertTrue(texts(m.activity).contains("1 Test Street"))
        assertTrue(texts(m.activity).containsAll(listOf(R.string.recipient_full_name, R.string.issue_card_city, R.string.issue_card_zip).map { m.activity.getString(it) }))
        assertTrue(Screens.scrolls(issue.requireView().findViewById(R.id.continueButton))) // below a phone's fold
        // Continuing orders the card: the old card becomes cancelled, a new card in delivery is
        // added last, and the app returns to Home.
        click(m.activity, issue.requireView().findViewById(R.id.continueButton), 3000)
        assertEquals("cancelled", old.status)
        assertEquals("delivery", serverCards(m).last().status)
        assertTrue(shown(m.activity) is HomeFragment)
    }

    @Test
    fun deliveryTrackingNumberIsCopied() {
        val (m, card) = startWithPhysicalCard("delivery", tracking = "RM123456789GB")
        val main = m.activity
        val nav = HomeScreens.nav(main)
        // Opens details by navigation with the carousel's first card, the one seeded at index 0.
        nav.navigate(NavigateToCardDetails(HomeScreens.home(main).pagerAdapter.cards.first()))
        Screens.settle(2000, main)
        val number = menu(main).binding.rootLayout.findViewById<TextView>(R.id.cardActivationNumberValue)
        // The activation row shows the seeded tracking number.
        assertEquals(card.trackingNumber, number.text.toString())
        val activation = menu(main).binding.rootLayout
        assertEquals(emptyList<String>(), HomeScreens.placeholdersBesides(activation))
        assertTrue(Screens.textsOf(activation).contains(main.getString(R.string.card_activation_tracking_number)))
        // A click on the number must copy exactly that number.
        click(main, number, 500)
        val clip = (main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(card.trackingNumber, clip.getItemAt(0).text.toString())
    }

    @Test
    fun cardRules() {
        val (m, card) = startWithPhysicalCard("normal")
        val main = m.activity
        HomeScreens.tapCard(main)
        // A physical card's CVV is printed on it: the info sheet opens instead.
        click(main, shown(main).requireView().findViewById(R.id.cardCvvEye), 1000)
        // The CVV eye on a physical card must open CardCvvDialog.
        assertTrue(HomeScreens.dialog(main) is CardCvvDialog)
        val sheet = HomeScreens.dialog(main)!!.requireDialog().window!!.decorView
        assertEquals(emptyList<String>(), HomeScreens.placeholdersBesides(sheet))
        assertTrue(Screens.textsOf(sheet).contains(main.getString(R.string.ok)))
        // A blocked card keeps only the support row.
        synchronized(TestBackend.server.store) { card.status = "blocked" }
        // Pops back to Home and keeps it (false), so tapping the card again loads the blocked
        // status.
        HomeScreens.nav(main).popBackStack(R.id.home, false)
        Screens.settle(2000, main)
        HomeScreens.tapCard(main)
        val rows = menu(main).binding.rootLayout
        // The freeze, PIN and transactions rows must all be hidden.
        for (id in listOf(R.id.freezeSwitch, R.id.pin, R.id.tx)) assertTrue(!rows.findViewById<View>(id).isShown)
        assertTrue(rows.findViewById<View>(R.id.support).isShown && Screens.scrolls(rows.findViewById(R.id.support)))
    }
}
