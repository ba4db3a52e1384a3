/*
 * Dialog click handler that does nothing, used for the confirmation's negative button.
 */
package com.landarix.nagapay.presentation.pay.transfer.recipients

import android.content.DialogInterface

object NoOpDialogListener : (DialogInterface) -> Unit {

    override fun invoke(dialog: DialogInterface) = Unit
}
