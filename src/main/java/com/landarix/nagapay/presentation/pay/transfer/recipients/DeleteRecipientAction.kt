/*
 * Runs when the user confirms a deletion: it has the fragment's view model execute deleteRecipient
 * with the recipient's id and publish the outcome on removeRecipientLiveData, which
 * ResourceToggleObserver watches.
 */
package com.landarix.nagapay.presentation.pay.transfer.recipients

import android.content.DialogInterface
import com.landarix.nagapay.presentation.entity.Recipient
import app.recipients.deleteRecipient

class DeleteRecipientAction(
    private val fragment: RecipientsFragment,
    private val recipient: Recipient,
) : (DialogInterface) -> Unit {

    override fun invoke(dialogInterface: DialogInterface) {
        val viewModel = fragment.viewModel
        viewModel.execute(
            viewModel.removeRecipientLiveData,
            block = { viewModel.deleteRecipient(recipient.id) },
        )
    }
}
