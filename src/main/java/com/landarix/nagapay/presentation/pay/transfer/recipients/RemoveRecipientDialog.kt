package com.landarix.nagapay.presentation.pay.transfer.recipients

import com.landarix.nagapay.presentation.entity.Recipient
import com.landarix.nagapay.R
import dialog.DialogButtonSetter

class RemoveRecipientDialog(
    private val fragment: RecipientsFragment,
    private val recipient: Recipient,
) : (DialogButtonSetter) -> Unit {

    /**
     * "Yes" deletes the recipient and "no" does nothing.
     */
    override fun invoke(it: DialogButtonSetter) {
        it.setPositiveButton(R.string.yes, DeleteRecipientAction(fragment, recipient))
        it.setNegativeButton(R.string.no, NoOpDialogListener)
    }
}
