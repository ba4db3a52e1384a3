/*
 * Covers the bank-transfer branch of the pay screen against the fake backend. recipients() signs
 * in a user of the given country with 100 on the balance. It writes the named recipients straight
 * into the server's user record, then builds MainActivity and opens bank transfer, so the list
 * loads with them already there. addForm() starts from the empty-list placeholder's button, so it
 * is only used where no recipients were seeded. The tests cover listing, search, add and remove,
 * the transfer and its amount limits. They also cover the server's refusal of a bad account number
 * and of an IBAN with wrong check digits.
 */
package com.landarix.nagapay.presentation.pay.transfer

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.recipients.RecipientsAdapter
import backend.Recipient
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.main.MainActivity
import com.landarix.nagapay.presentation.pay.PayActivity
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import testing.AppTestRunner
import testing.MoneyScreens
import testing.MoneyScreens.click
import testing.MoneyScreens.texts
import testing.MoneyScreens.type
import testing.Screens
import testing.SignIn
import testing.TestBackend

/** Pay → bank transfer: the saved recipients (list, add, remove) and a transfer to one of them. */
@RunWith(AppTestRunner::class)
class BankTransferTest {

    @After
    fun tearDown() = stopKoin()

    private lateinit var me: String

    /**
     * Each seeded recipient gets the id rcp<i> and two numbers that end in its index, e.g. 123451
     * and 12345671 for i = 1, so the entries stay distinct.
     */
    private fun recipients(vararg saved: String, country: String = "GB"): PayActivity {
        // The country is used both for sign-in and as the nationality;
        // aEuroRecipientNeedsAValidIban depends on "DE" to get the euro form.
        val s = SignIn.signedIn(country = country) { it.nationality = country }
        me = s.email
        TestBackend.server.giveBalance(me, BigDecimal("100"))
        saved.forEachIndexed { i, name ->
            TestBackend.server.user(me).recipients.add(Recipient("rcp$i", name, "GB", "", "", "", "12345$i", "1234567$i"))
        }
        val main = Robolectric.buildActivity(MainActivity::class.java, s.intent).setup().get()
        Screens.settle(2000, main)
        return MoneyScreens.openPay(main, R.id.bankTransfer)
    }

    private fun list(pay: PayActivity) = pay.findViewById<RecyclerView>(R.id.recipientsList)
    private fun shown(pay: PayActivity) = (list(pay).adapter as RecipientsAdapter).recipients.map { it.name }
    /**
     * Does not scroll, so it only works for rows that are already bound; the tests use position 0.
     */
    private fun row(pay: PayActivity, position: Int) = list(pay).findViewHolderForAdapterPosition(position)!!.itemView

    private fun addForm(pay: PayActivity, name: String, sortCode: String, account: String) {
        // Goes in through the placeholder's button, which only makes sense while the list is
        // empty; the settle waits for the edit form to open before its fields are looked up.
        pay.findViewById<View>(R.id.emptyRecipientsPlaceholder).findViewById<View>(R.id.button).performClick()
        Screens.settle(1500, pay)
        type(pay, R.id.recipient, name)
        type(pay, R.id.sortCode, sortCode)
        type(pay, R.id.accountNumber, account)
    }

    @Test
    fun listAndSearchSavedRecipients() {
        val pay = recipients("Ann Lee", "Bob Stone")
        assertEquals(listOf("Ann Lee", "Bob Stone"), shown(pay))
        assertEquals(listOf(true, false, false), listOf(R.id.recipientsList, R.id.emptyRecipientsPlaceholder,
            R.id.emptySearchRecipientsPlaceholder).map { pay.findViewById<View>(it).isShown })
        assertEquals(emptyList<String>(), MoneyScreens.ownPlaceholders(pay))
        // Lower-case "bob" matches "Bob Stone", so the recipient search ignores case.
        pay.findViewById<TextView>(R.id.searchEditText).text = "bob"
        Screens.settle(300, pay)
        assertEquals(listOf("Bob Stone"), shown(pay))
    }

    @Test
    fun addARecipientAndGoOnToTheTransfer() {
        val pay = recipients()
        addForm(pay, "Ann Lee", "123456", "12345678")
        assertTrue(texts(pay).containsAll(listOf(pay.getString(R.string.sort_code), pay.getString(R.string.account_number))))
        assertEquals(emptyList<String>(), MoneyScreens.ownPlaceholders(pay, R.id.recipient, R.id.sortCode, R.id.accountNumber, R.id.country))
        val sortCode = pay.findViewById<View>(R.id.sortCode)
        assertTrue(Screens.readDown(pay.findViewById(R.id.recipient), sortCode.findViewById(R.id.hint), sortCode.findViewById(R.id.editText),
            pay.findViewById(R.id.accountNumber), pay.findViewById(R.id.continueButton))) // the name, each label over its field, Add last
        click(pay, R.id.continueButton)
        assertEquals("SendTransferFragment", Screens.screenOf(pay))
        assertTrue(texts(pay).contains("Ann Lee"))
        assertTrue(texts(pay).contains(pay.getString(R.string.transaction_details_reference)))
        assertEquals(emptyList<String>(), MoneyScreens.ownPlaceholders(pay, R.id.youPay, R.id.reference))
        val saved = TestBackend.server.user(me).recipients.single()
        // The name typed into the recipient field comes back as the saved record's title, and the
        // sort code and account number come back exactly as typed.
        assertEquals(listOf("Ann Lee", "123456", "12345678"), listOf(saved.title, saved.sortCode, saved.accountNumber))
    }

    @Test
    fun removeARecipient() {
        val pay = recipients("Ann Lee")
        // A long press opens a list dialog and the test takes item 0 as removal. The positive
        // button of the dialog that follows then confirms it, and only after that is the recipient
        // gone from the server.
        row(pay, 0).performLongClick()
        Screens.settle(300, pay)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        Screens.settle(300, pay)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.settle(1500, pay)
        assertTrue(TestBackend.server.user(me).recipients.isEmpty())
        // With the last recipient removed, the empty-list placeholder comes back.
        assertEquals(View.VISIBLE, pay.findViewById<View>(R.id.emptyRecipientsPlaceholder).visibility)
    }

    @Test
    @Config(qualifiers = "w393dp-h851dp")
    fun sendABankTransferToASavedRecipient() {
        val pay = recipients("Ann Lee")
        row(pay, 0).performClick()
        Screens.settle(1500, pay)
        assertTrue(Screens.scrolls(pay.findViewById(R.id.youPay))) // the amount lies below a phone's fold
        type(pay, R.id.youPay, "20")
        type(pay, R.id.reference, "Rent")
        assertEquals("Send 20 GBP", texts(pay).last()) // under the amount and the reference it sends
        click(pay, R.id.continueButton)
        assertEquals("PaySuccessFragment", Screens.screenOf(pay))
        assertTrue(texts(pay).contains(pay.getString(R.string.pay_success_money_sent)))
        // 100 − 20 = 80.00, and equals also checks the two-decimal scale.
        assertEquals(BigDecimal("80.00"), TestBackend.server.balance(me))
        val tx = TestBackend.server.transactions(me).first()
        // The reference typed on the form is stored under the transaction's "bank_reference"
        // extra.
        assertEquals(listOf("Ann Lee", "Rent"), listOf(tx.title, tx.extra["bank_reference"]))
    }

    @Test
    fun transferAmountMustBeWithinTheLimitsAndTheBalance() {
        val pay = recipients("Ann Lee")
        row(pay, 0).performClick()
        Screens.settle(1500, pay)
        val send = pay.findViewById<View>(R.id.continueButton)
        // The accepted range is 10 up to the 100 balance, both ends inclusive: 9 and 100.01 are
        // refused, 10 and 100 are accepted. The amount is the assertion message, so a failure
        // names the value.
        for ((amount, ok) in listOf("9" to false, "10" to true, "100" to true, "100.01" to false)) {
            type(pay, R.id.youPay, amount)
            assertEquals(amount, ok, send.isEnabled)
        }
    }

    @Test
    fun aRecipientNeedsAFullAccountNumberTheServerAccepts() {
        val pay = recipients()
        addForm(pay, "Cy Doe", "123456", "1234567")
        assertFalse(pay.findViewById<View>(R.id.continueButton).isEnabled) // 7 digits
        // Eight characters with a letter enable the button, so the refusal that follows comes from
        // the server. The screen stays on EditRecipientFragment and nothing is saved.
        type(pay, R.id.accountNumber, "1234567A")
        click(pay, R.id.continueButton)
        assertEquals("EditRecipientFragment", Screens.screenOf(pay))
        assertTrue(texts(pay).contains(pay.getString(R.string._2967))) // the server's answer, on the field
        assertTrue(TestBackend.server.user(me).recipients.isEmpty())
    }

    @Test
    @Config(qualifiers = "w393dp-h851dp")
    fun aEuroRecipientNeedsAValidIban() {
        val pay = recipients(country = "DE")
        pay.findViewById<View>(R.id.emptyRecipientsPlaceholder).findViewById<View>(R.id.button).performClick()
        Screens.settle(1500, pay)
        assertEquals(View.VISIBLE, pay.findViewById<View>(R.id.euroLayout).visibility) // a EUR account: IBAN and BIC
        type(pay, R.id.recipient, "Eva Bauer")
        type(pay, R.id.bic, "COBADEFF")
        type(pay, R.id.iban, "DE00370400440532013000") // wrong check digits
        type(pay, R.id.address, "Hauptstr. 1, Berlin") // a SEPA country's recipient needs an address
        assertTrue(Screens.readDown(pay.window.decorView, R.id.recipient, R.id.country, R.id.iban, R.id.bic, R.id.address, R.id.continueButton))
        click(pay, R.id.continueButton)
        // After the server refuses the IBAN, its error text is shown. The corrected DE89… IBAN
        // then passes, and the flow moves on to SendTransferFragment.
        assertTrue(texts(pay).contains(pay.getString(R.string._2955)))
        type(pay, R.id.iban, "DE89370400440532013000")
        val add = pay.findViewById<View>(R.id.continueButton)
        Screens.tap(add)
        Screens.settle(2000, pay)
        assertEquals("SendTransferFragment", Screens.screenOf(pay))
        assertEquals("DE89370400440532013000", TestBackend.server.user(me).recipients.single().iban)
    }
}
