/*
 * Fills the removal confirmation alert: Yes runs DeleteRecipientAction for this recipient, while
 * No is wired to NoOpDialogListener and triggers no action.
 */
package com.landarix.nagapay.presentation.pay.transfer.recipients

import com.landarix.nagapay.presentation.entity.Recipient
import com.landarix.nagapay.R
import org.jetbrains.anko.AlertBuilder
import android.content.DialogInterface

class RemoveRecipientDialog(
    private val fragment: RecipientsFragment,
    private val recipient: Recipient,
) : (AlertBuilder<DialogInterface>) -> Unit {

    override fun invoke(it: AlertBuilder<DialogInterface>) {
        it.positiveButton(R.string.yes, DeleteRecipientAction(fragment, recipient))
        it.negativeButton(R.string.no, NoOpDialogListener)
    }
}
