package com.landarix.nagapay.presentation.main.home.cardTransaction

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.CardTransaction
import com.landarix.nagapay.presentation.main.home.cardTransaction.transactionDetails.TransactionDetailsFragment
import com.landarix.nagapay.presentation.pay.PayActivity
import com.landarix.nagapay.presentation.pay.PayBaseNavigation
import java.math.BigDecimal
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
@Config(qualifiers = "h2000dp")
class CardTransactionsFragmentTest {

    @After
    fun tearDown() = stopKoin()

    private fun list(m: HomeScreens.Main) =
        HomeScreens.home(m.activity).childFragmentManager.fragments.filterIsInstance<CardTransactionsFragment>().single()

    private fun rows(f: CardTransactionsFragment) = f.adapter.snapshot().items.filterIsInstance<CardTransaction>()

    private fun startWithPendingPayment() = HomeScreens.start(BigDecimal("40")) { s ->
        Thread.sleep(1000) // booked a second after the credit: the list's dates have whole seconds
        TestBackend.server.startCardPayment(s.email, BigDecimal("5"), "Coffee Shop")
    }

    @Test
    fun pendingPaymentsComeFirst() {
        val f = list(startWithPendingPayment())
        assertEquals(listOf(true, false), rows(f).map { it.isPendingTx })
        assertEquals(View.GONE, f.binding.emptyTransactionsPlaceholder.root.visibility)
    }

    @Test
    fun searchAndDateFilter() {
        val m = startWithPendingPayment()
        val f = list(m)
        f.binding.searchEditText.setText("coffee")
        Screens.settle(1000, m.activity)
        assertEquals(1, rows(f).size)
        f.binding.searchEditText.setText("")
        click(m.activity, f.binding.calendarIcon, 1000)
        val calendar = f.binding.transactionsCalendar
        val month = calendar.binding.calendarView.let { it.getChildAt(it.childCount - 1) }
        // Two days of this month before today: nothing was booked then.
        for (day in listOf(1, 2)) click(m.activity, HomeScreens.find(month) { it.hasOnClickListeners() && Screens.textsOf(it) == listOf("$day") }, 300)
        click(m.activity, calendar.binding.confirmButton, 2000)
        assertEquals(0, rows(f).size)
        assertEquals(View.VISIBLE, f.binding.emptySearchPlaceholder.root.visibility)
        assertEquals(View.GONE, f.binding.emptyTransactionsPlaceholder.root.visibility)
    }

    @Test
    fun detailsAndSendAgain() {
        val m = HomeScreens.start { s ->
            val server = TestBackend.server
            val friend = server.seedUser(TestBackend.newEmail("friend"), "Passw0rd1", firstName = "Fran")
            val me = server.user(s.email)
            synchronized(server.store) {
                server.store.newTx(me, "From Fran", BigDecimal("12"), "non_pos_transactions", "transfers_between_users",
                    extra = mapOf("sender_name" to "Fran User", "sender_user_id" to friend.id, "from_amount" to BigDecimal("12"),
                        "from_currency" to me.currency, "to_amount" to BigDecimal("12"), "to_currency" to me.currency))
            }
        }
        val main = m.activity
        val list = list(m).binding.transactionsList
        click(main, (0 until list.childCount).map { list.getChildAt(it) }.last(), 2000)
        val details = Screens.shown(main).last() as TransactionDetailsFragment
        assertEquals("From Fran", details.binding.transactionTitle.text.toString())
        click(main, details.requireView().findViewById(R.id.p2pActionBg), 2000)
        val pay = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity!!
        assertEquals(PayActivity::class.java.name, pay.component!!.className)
        val to = pay.getParcelableExtra<PayBaseNavigation>("arg_pay_base_navigation") as PayBaseNavigation.SendMoneyToContactPayNavigation
        assertEquals(TestBackend.server.user(m.session.email).let { it.transactions.last().extra["sender_user_id"] }, to.contact.userId)
    }

    @Test
    fun aBankTransferShowsItsReferenceAndNoSendAgain() {
        val m = HomeScreens.start(BigDecimal("40"))
        val list = list(m).binding.transactionsList
        click(m.activity, list.getChildAt(list.childCount - 1), 2000)
        val details = (Screens.shown(m.activity).last() as TransactionDetailsFragment).binding
        assertEquals("seed", details.message.text.toString())
        assertEquals(listOf(true, true, false, false), listOf(details.message, details.iban, details.p2pActionBg, details.source).map { it.isShown })
    }
}
