/*
 * Robolectric tests of the support area: the FAQ categories with their search, the chat option,
 * and the complaint forms of the general, cash and goods-or-service kinds. option() opens the
 * toolbar menu, checks its two entries and picks one. complaintForm() opens the complaint type at
 * a list position and returns the shown fragment as the caller's type. sendForm() fills fields,
 * submits and returns the single complaint stored on the fake user. Layout helpers compare
 * on-screen tops to check that fields come one below another and that Send sits last in a
 * scrolling parent.
 */
package com.landarix.nagapay.presentation.main.profile.support

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.main.profile.support.complaint.cash.ComplaintCashFragment
import com.landarix.nagapay.presentation.main.profile.support.complaint.general.ComplaintGeneralFragment
import com.landarix.nagapay.presentation.main.profile.support.complaint.service.ComplaintServiceFragment
import com.landarix.nagapay.presentation.ui.NagaEditTextGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import testing.AppTestRunner
import testing.ProfileArea
import testing.Screens

@RunWith(AppTestRunner::class)
class SupportTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * Resolves a string resource so assertions compare with the displayed text.
     */
    private fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /**
     * Opens the profile and taps the support row; every test starts from the support screen's
     * first page.
     */
    private fun support() = ProfileArea.open().apply { click(R.id.supportBg) }

    /** The support screen's options (complaint form, chat), then the [option]. */
    private fun ProfileArea.option(option: Int) {
        click(R.id.toolbarImageButton)
        // The menu must list exactly these two entries in this order, so index 0 is the complaint
        // form and 1 is the chat.
        assertEquals(listOf(text(R.string.support_complaint_form), text(R.string.support_chat)), dialogTexts())
        choose(option)
    }

    /** The complaint form of the [position]th kind in the list. */
    private fun <T> ProfileArea.complaintForm(position: Int): T {
        // The caller's type argument decides what shown() is returned as; it has to match the
        // fragment that the row at this position opens.
        option(0)
        // Scrolling first brings the row into view, so its view holder is bound before row() taps
        // it.
        main.findViewById<RecyclerView>(R.id.complaintTypeList).scrollToPosition(position)
        settle()
        row(R.id.complaintTypeList, position)
        return shown()
    }

    @Test
    fun theFaqListsCategoriesAndSearchesTheirQuestions() {
        val p = support()
        assertTrue(p.texts().toString(), p.texts().contains("Documentation"))
        // the categories have no search and no empty-list notice; a category's questions have the search
        assertEquals(listOf(false, false), listOf(R.id.searchEditText, R.id.emptyListPlaceholder).map { p.main.findViewById<View>(it).isShown })
        // The first category is Documentation; opening it lists its questions.
        p.row(R.id.questionList, 0)
        assertTrue(p.texts().toString(), p.texts().contains("Which documents can I use?"))
        assertEquals(listOf(true, false), listOf(R.id.searchEditText, R.id.emptyListPlaceholder).map { p.main.findViewById<View>(it).isShown })
        // an answer shows once its question is tapped
        val question = p.main.findViewById<RecyclerView>(R.id.questionList).findViewHolderForAdapterPosition(0)!!.itemView
        // The answer stays hidden until its question text is clicked, then shows in the same row.
        assertEquals(false, question.findViewById<View>(R.id.answerText).isShown)
        p.click(question.findViewById<View>(R.id.questionText))
        assertEquals(true, question.findViewById<View>(R.id.answerText).isShown)
        // A query that matches no question leaves the list empty, and the empty-list notice
        // becomes visible.
        p.type(R.id.searchEditText, "zzzz")
        assertEquals(View.VISIBLE, p.main.findViewById<View>(R.id.emptyListPlaceholder).visibility)
        // The search matches text inside the question, and clearing the empty state brings the
        // question back.
        p.type(R.id.searchEditText, "documents")
        assertTrue(p.texts().contains("Which documents can I use?"))
    }

    /** Calls the support SDK's client got: here it is the SDK's not-started client (placeholder key), which logs each one. */
    private fun supportSdkCalls() = ShadowLog.getLogs().count { it.msg.contains("Intercom has been initialized incorrectly") }

    @Test
    fun chatOpensTheSupportMessenger() {
        val p = support()
        // The count is taken first because earlier log lines may already hold the message; the
        // chat must add exactly one.
        val before = supportSdkCalls()
        p.option(1)
        assertEquals(before + 1, supportSdkCalls())
    }

    @Test
    fun aComplaintIsSentWithItsAttachment() {
        val p = support()
        // Position 0 is the general complaint that is sent as type "docs".
        val form = p.complaintForm<ComplaintGeneralFragment>(0)
        assertEquals(emptyList<String>(), p.placeholders())
        // the empty fields say what to type
        assertEquals(listOf(text(R.string.complaint_subject_hint), text(R.string.complaint_description_hint)),
            listOf(form.binding.subject, form.binding.description).map { it.editText.hint.toString() })
        form.binding.subject.editText.setText("Proof of address")
        form.binding.description.editText.setText("My utility bill was refused")
        p.click(R.id.attach)
        // The bytes begin with a PDF header, and the file shows as attached with a delete button.
        p.pick(p.file("bill.pdf", "%PDF-1.4".toByteArray()))
        assertTrue(p.main.findViewById<View>(R.id.deleteAttachedFile).isShown)
        p.click(R.id.submit)
        // The stored complaint has the typed subject and description and an attachment count of
        // "1".
        assertEquals(mapOf("complaint_type" to "docs", "subject" to "Proof of address", "description" to "My utility bill was refused",
            "attachments" to "1"), p.user.complaints.single())
        // Sending returns to the profile with the submitted notice.
        assertEquals("ProfileFragment", p.screen())
        assertEquals(text(R.string.complaint_submitted), p.notice())
    }

    @Test
    @Config(qualifiers = "w393dp-h851dp")
    fun aComplaintNeedsSubjectDescriptionAndForTradingAnAmount() {
        val p = support()
        // Position 3 is the general form that also asks for a disputed amount.
        val form = p.complaintForm<ComplaintGeneralFragment>(3)
        val submit = p.main.findViewById<View>(R.id.submit)
        // Each field is filled in order and Send's state is read after it: still off after the
        // subject, still off after the description, and on once the amount is set.
        val enabled = listOf(form.binding.subject to "Order", form.binding.description to "Closed late", form.binding.amount to "12.5").map { (field, typed) ->
            field.editText.setText(typed)
            submit.isEnabled
        }
        assertEquals(listOf(false, false, true), enabled)
        // top to bottom as the form is filled: subject, description, the amount under its label, attach, Send last
        with(form.binding) { assertBelowEachOther(subject, description, amountLabel, amount, attach, submit) }
        // to another screen and back: each field keeps its own text
        NavHostFragment.findNavController(form).navigate(R.id.documents)
        p.settle()
        p.back()
        assertEquals(listOf("Order", "Closed late", "12.5"),
            with(p.shown<ComplaintGeneralFragment>().binding) { listOf(subject.text, description.text, amount.text) })
        p.click(R.id.attach)
        p.pick(p.file("order.pdf", "%PDF-1.4".toByteArray()))
        val send = p.main.findViewById<View>(R.id.submit) // with a file attached, Send is still reached
        // Send is tapped through Screens.tap, as a user would reach it below the attachment.
        Screens.tap(send)
        p.settle()
        // The amount "12.5" is stored as disputed_amount along with one attachment.
        assertEquals(listOf("12.5", "1"), p.user.complaints.single().let { listOf(it["disputed_amount"], it["attachments"]) })
    }

    /**
     * Fills every field, then sends. card_id is dropped from the result because it depends on the
     * server's card and is checked on its own.
     */
    private fun ProfileArea.sendForm(answers: Map<NagaEditTextGroup, String>): Map<String, String> {
        answers.forEach { (field, typed) -> field.editText.setText(typed) }
        click(R.id.submit)
        // single() fails unless exactly one complaint was stored.
        return user.complaints.single() - "card_id"
    }

    /**
     * The view's top edge in screen coordinates.
     */
    private fun top(v: View) = IntArray(2).also(v::getLocationOnScreen)[1]

    /** Each of [views] is shown, directly or further below the one before it. */
    private fun assertBelowEachOther(vararg views: View) =
        views.toList().zipWithNext().forEach { (a, b) -> assertTrue(a.isShown && b.isShown && top(a) + a.height <= top(b)) }

    /** Send lies in the form's scrolling parent, below [fields]: a phone scrolls down to it. */
    private fun assertSendLast(form: Fragment, vararg fields: View) {
        val send = form.requireView().findViewById<View>(R.id.submit)
        assertTrue(Screens.scrolls(send))
        // Each given field must end at or above Send's top.
        assertTrue(fields.all { top(it) + it.height <= top(send) })
    }

    @Test
    fun aCashComplaintIsSentForTheUsersCard() {
        val p = support()
        // Position 1 is the cash complaint form, which is filed against the user's card.
        val form = p.complaintForm<ComplaintCashFragment>(1)
        // each empty field says what it takes (the date starts as today's); the fields no code reads stay hidden
        assertEquals(listOf(R.string.complaint_cash_time_hint, R.string.complaint_cash_location_hint,
            R.string.complaint_cash_value_hint, R.string.complaint_cash_received_hint, R.string.complaint_cash_claim_hint,
            R.string.complaint_cash_issue_hint, R.string.complaint_cash_card_hint).map(::text),
            Screens.hintsOf(form.requireView()))
        assertFalse(form.binding.orderStatusSpinner.isShown)
        assertSendLast(form, form.binding.retainCard, form.binding.attach)
        val sent = with(form.binding) { p.sendForm(mapOf(transactionTime to "14:30", transactionLocation to "High St ATM",
            transactionValue to "100", receiveFunds to "Nothing", claimValue to "100", noticeableIssue to "No cash", retainCard to "No")) }
        // The card_id is the server's only card for this user, as a string.
        assertEquals(p.server.cards(p.session.email).single().id.toString(), p.user.complaints.single()["card_id"])
        // Value fields come back as decimals ("100" is sent as "100.0"); tx_date is dropped
        // because it starts as today's date.
        assertEquals(mapOf("complaint_type" to "non_receipt_of_cash", "tx_time" to "14:30", "tx_location" to "High St ATM",
            "tx_value" to "100.0", "claim_value" to "100.0", "received_part_of_funds" to "Nothing", "issues_with_atm" to "No cash",
            "atm_retained_card" to "No", "attachments" to "0"), sent - "tx_date")
    }

    @Test
    fun aGoodsNotReceivedComplaintSendsTheSevenAnswers() {
        val p = support()
        // Position 2 is the form for goods or services that were not received.
        val form = p.complaintForm<ComplaintServiceFragment>(2)
        assertEquals(emptyList<String>(), p.placeholders())
        assertEquals(listOf(R.string.complaint_service_contacted_hint, R.string.complaint_service_ordered_hint,
            R.string.complaint_service_delivery_hint, R.string.complaint_service_received_hint, R.string.complaint_service_items_hint,
            R.string.complaint_service_merchant_hint, R.string.complaint_service_proof_hint).map(::text),
            Screens.hintsOf(form.requireView())) // in the order the form fills them
        assertFalse(form.binding.serviceCard.isShown)
        assertSendLast(form, form.binding.whatOrdered, form.binding.sendProof)
        // an attached file can be taken off again: it is not sent
        p.click(R.id.attach)
        p.pick(p.file("receipt.pdf", "%PDF-1.4".toByteArray()))
        assertEquals(listOf(true, true), listOf(R.id.attachedFileName, R.id.deleteAttachedFile).map { p.main.findViewById<View>(it).isShown })
        // Deleting the attachment hides its name and delete button, and the complaint then reports
        // zero attachments.
        p.click(R.id.deleteAttachedFile)
        assertEquals(listOf(false, false), listOf(R.id.attachedFileName, R.id.deleteAttachedFile).map { p.main.findViewById<View>(it).isShown })
        val sent = with(form.binding) { p.sendForm(mapOf(contacted to "Yes, no answer", whatOrdered to "A lamp", expectedDelivery to "1 May",
            receivedAnything to "No", multipleItems to "One item", merchantAgreed to "No", sendProof to "Yes")) }
        // The seven answers map one to one onto their keys, with attachments "0" because the file
        // was removed.
        assertEquals(mapOf("complaint_type" to "non_receipt_of_service_or_product", "contacted_merchant_results" to "Yes, no answer",
            "product_service_details" to "A lamp", "expected_delivery_date" to "1 May", "received_product_service" to "No",
            "received_product_service_details" to "One item", "merchant_refund_details" to "No", "resolution_attempt_proof" to "Yes",
            "attachments" to "0"), sent)
    }
}
