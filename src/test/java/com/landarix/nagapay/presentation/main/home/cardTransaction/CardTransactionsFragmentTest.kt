/*
 * Robolectric tests for the Home screen's card transaction list and the details screen behind a
 * row. Each test starts Home with seeded server data, finds the single CardTransactionsFragment
 * among Home's children, and reads its paging adapter's snapshot to see which transactions the
 * list holds after a search or a date filter. The details tests open a row with a click, then
 * check its texts, which of its parts are shown, and the PayActivity intent its send-again action
 * starts.
 */
package com.landarix.nagapay.presentation.main.home.cardTransaction

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.CardTransaction
import com.landarix.nagapay.presentation.main.home.cardTransaction.transactionDetails.TransactionDetailsFragment
import com.landarix.nagapay.presentation.pay.PayActivity
import com.landarix.nagapay.presentation.pay.PayBaseNavigation
import java.math.BigDecimal
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppTestRunner
import testing.HomeScreens
import testing.HomeScreens.click
import testing.Screens
import testing.TestBackend

/** Transactions: the list, search and date filter, details and send again (jobs 9.1-9.3). */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w393dp-h851dp")
class CardTransactionsFragmentTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * The list is a child of Home's fragment manager; single() fails unless exactly one is
     * present.
     */
    private fun list(m: HomeScreens.Main) =
        HomeScreens.home(m.activity).childFragmentManager.fragments.filterIsInstance<CardTransactionsFragment>().single()

    /**
     * Only the loaded transaction items; other kinds of items in the snapshot are dropped by the
     * filter.
     */
    private fun rows(f: CardTransactionsFragment) = f.adapter.snapshot().items.filterIsInstance<CardTransaction>()

    /**
     * Home starts with 40 on the account, then a card payment of 5 to Coffee Shop is started, so a
     * pending row sits beside the booked credit.
     */
    private fun startWithPendingPayment() = HomeScreens.start(BigDecimal("40")) { s ->
        Thread.sleep(1000) // booked a second after the credit: the list's dates have whole seconds
        TestBackend.server.startCardPayment(s.email, BigDecimal("5"), "Coffee Shop")
    }

    @Test
    fun pendingPaymentsComeFirst() {
        val f = list(startWithPendingPayment())
        // Two rows: the pending payment first, then the booked credit.
        assertEquals(listOf(true, false), rows(f).map { it.isPendingTx })
        assertEquals(View.GONE, f.binding.emptyTransactionsPlaceholder.root.visibility)
        assertEquals(emptyList<String>(), HomeScreens.placeholdersBesides(f.requireView()))
    }

    @Test
    fun searchAndDateFilter() {
        val m = startWithPendingPayment()
        val f = list(m)
        // The search is case-blind here: coffee must find Coffee Shop and nothing else.
        f.binding.searchEditText.setText("coffee")
        Screens.settle(1000, m.activity)
        assertEquals(1, rows(f).size)
        // Cleared before the date filter, so the search does not narrow the next results.
        f.binding.searchEditText.setText("")
        click(m.activity, f.binding.calendarIcon, 1000)
        val calendar = f.binding.transactionsCalendar
        val month = { back: Int -> // the month [back] months before this one, scrolled to
            calendar.binding.calendarView.run {
                // Months run oldest first, with the current month last. With 13 months, for
                // example, back 0 is position 12 and back 1 is position 11.
                val position = adapter!!.itemCount - 1 - back
                scrollToPosition(position)
                Screens.settle(300, m.activity)
                // The !! fails if the month scrolled to has not been laid out.
                findViewHolderForAdapterPosition(position)!!.itemView
            }
        }
        val tap = { back: Int, day: Int -> // the user scrolls the day onto the screen and taps it
            val cell = HomeScreens.find(month(back)) { it.hasOnClickListeners() && Screens.textsOf(it) == listOf("$day") }!!
            cell.requestRectangleOnScreen(Rect(0, 0, cell.width, cell.height), true)
            Screens.settle(300, m.activity)
            assertTrue("day $day", Screens.onScreen(cell))
            click(m.activity, cell, 300)
        }
        // Two days of last month: nothing was booked then.
        for (day in listOf(1, 2)) tap(1, day)
        // The calendar opens in the transactions' place: its heading, weekdays and Confirm are on the screen.
        val controls = calendar.binding.run { listOf(headerLayout, legendSection.root, confirmButton, cancelText) }
        // Heading, weekdays, Confirm and Cancel must each be on the screen.
        assertEquals(listOf(true, true, true, true), controls.map(Screens::onScreen))
        click(m.activity, calendar.binding.confirmButton, 2000)
        // Nothing falls on days 1 and 2 of last month, so the list is empty and the search
        // placeholder shows rather than the no-transactions one.
        assertEquals(0, rows(f).size)
        assertEquals(View.VISIBLE, f.binding.emptySearchPlaceholder.root.visibility)
        assertEquals(View.GONE, f.binding.emptyTransactionsPlaceholder.root.visibility)
        // From the 3rd of last month to today: a range takes in its end day.
        click(m.activity, f.binding.calendarIcon, 1000)
        // The start of the range is tapped first, then its end, today.
        tap(1, 3)
        tap(0, LocalDate.now().dayOfMonth)
        assertTrue(Screens.onScreen(calendar.binding.confirmButton))
        click(m.activity, calendar.binding.confirmButton, 2000)
        // The booked credit of 40 must be among the rows; compareTo ignores scale, so 40.00
        // matches 40. The row titles form the failure message.
        assertTrue(rows(f).map { it.title }.toString(), rows(f).any { !it.isPendingTx && it.amount.compareTo(BigDecimal("40")) == 0 })
    }

    /** A payment from a contact (Fran sends it from her phone): its message, "reply", and a payment back to her. */
    @Test
    fun detailsAndSendAgain() {
        // Before Home loads, a second user named Fran gets 20 and sends 12 with the message Lunch
        // to this user through the server's HTTP send endpoint, signed in with her token.
        val m = HomeScreens.start { s ->
            val server = TestBackend.server
            val friend = TestBackend.newEmail("friend")
            server.seedUser(friend, "Passw0rd1", firstName = "Fran")
            server.giveBalance(friend, BigDecimal("20"))
            val sent = (URL(server.baseUrl + "naga/pay/send_money").openConnection() as HttpURLConnection).apply {
                requestMethod = "POST"
                doOutput = true
                setRequestProperty("Authorization", "JWT " + server.issueToken(friend))
                setRequestProperty("Content-Type", "application/json")
                outputStream.write("""{"recipient_id":"${server.user(s.email).id}","amount":"12","message":"Lunch"}""".toByteArray())
            }
            // Reading the response code performs the request; anything other than 200 stops the
            // test here.
            assertEquals(200, sent.responseCode)
        }
        val main = m.activity
        val list = list(m).binding.transactionsList
        // The last laid-out row is clicked and is expected to be Fran's payment.
        click(main, (0 until list.childCount).map { list.getChildAt(it) }.last(), 2000)
        val details = Screens.shown(main).last() as TransactionDetailsFragment
        // The title reads From followed by the sender's full name.
        assertEquals("From Fran User", details.binding.transactionTitle.text.toString())
        assertTrue(Screens.scrolls(details.binding.askQuestion)) // below a phone's fold
        assertEquals(emptyList<String>(), HomeScreens.placeholdersBesides(details.requireView(), R.id.toolbar))
        val shown = Screens.textsOf(details.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Lunch", main.getString(R.string.transaction_details_reply_transfer))))
        // The action starts PayActivity; the intent is taken from the application's queue of
        // started activities.
        click(main, details.requireView().findViewById(R.id.p2pActionBg), 2000)
        val pay = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity!!
        assertEquals(PayActivity::class.java.name, pay.component!!.className)
        // Its navigation argument must be the send-to-contact case; the cast fails for any other
        // case.
        val to = pay.getParcelableExtra<PayBaseNavigation>("arg_pay_base_navigation") as PayBaseNavigation.SendMoneyToContactPayNavigation
        // The contact must be the sender recorded on the user's last server transaction.
        assertEquals(TestBackend.server.user(m.session.email).let { it.transactions.last().extra["sender_user_id"] }, to.contact.userId)
    }

    @Test
    fun aBankTransferShowsItsReferenceAndNoSendAgain() {
        // Starting with 40 books a credit whose message is seed.
        val m = HomeScreens.start(BigDecimal("40"))
        val list = list(m).binding.transactionsList
        // The last laid-out row is taken as that credit.
        click(m.activity, list.getChildAt(list.childCount - 1), 2000)
        val details = (Screens.shown(m.activity).last() as TransactionDetailsFragment).binding
        assertEquals("seed", details.message.text.toString())
        // The message and IBAN are shown, while the send-again action and the source are hidden.
        assertEquals(listOf(true, true, false, false), listOf(details.message, details.iban, details.p2pActionBg, details.source).map { it.isShown })
    }
}
