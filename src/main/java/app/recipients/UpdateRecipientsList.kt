/*
 * Callable that shows a captured recipient list on RecipientsFragment. It shows the empty
 * placeholder only when the list is empty, passes the list to the adapter's submitRecipients, then
 * hides the progress bar.
 */
package app.recipients

import app.ui.util.setVisibleOrGone
import com.landarix.nagapay.presentation.entity.Recipient
import com.landarix.nagapay.presentation.pay.transfer.recipients.RecipientsFragment

class UpdateRecipientsList(
    private val fragment: RecipientsFragment,
    private val recipients: ArrayList<Recipient>
) : () -> Unit {
    override fun invoke() {
        fragment.binding.emptyRecipientsPlaceholder.root.setVisibleOrGone(recipients.isEmpty())
        fragment.recipientsAdapter.submitRecipients(recipients)
        fragment.binding.progressBar.hide()
    }
}
