/*
 * Handles the long-press selector: choosing item 0, the remove option, opens an "are you sure"
 * alert filled by RemoveRecipientDialog for the same fragment and recipient; any other index does
 * nothing.
 */
package com.landarix.nagapay.presentation.pay.transfer.recipients

import android.content.DialogInterface
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.Recipient
import org.jetbrains.anko.alert

class RemoveRecipientChoiceListener(
    private val fragment: RecipientsFragment,
    private val recipient: Recipient,
) : (DialogInterface, Int) -> Unit {

    override fun invoke(dialog: DialogInterface, which: Int) {
        when (which) {
            0 -> {
                with(fragment.requireActivity()) {
                    alert(R.string.are_you_sure, null, RemoveRecipientDialog(fragment, recipient))
                        .show()
                }
            }
        }
    }
}
