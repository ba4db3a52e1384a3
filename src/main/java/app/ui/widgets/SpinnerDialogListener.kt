/*
 * Turns a dialog choice into a spinner selection: which is the item index, and it is set before
 * the listener is told.
 */
package app.ui.widgets

import android.content.DialogInterface
import com.landarix.nagapay.presentation.ui.NagaItemSpinner

class SpinnerDialogListener(val spinner: NagaItemSpinner) : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        spinner.setSelectedItem(which)
        spinner.onItemSelectedListener(which)
    }
}
