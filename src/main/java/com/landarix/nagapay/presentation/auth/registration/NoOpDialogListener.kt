/*
 * Dialog callback whose invoke ignores the dialog and does nothing.
 */
package com.landarix.nagapay.presentation.auth.registration

import android.content.DialogInterface

object NoOpDialogListener : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
    }
}
