/*
 * Reloads the activity feed, using mock data only when option index 1 is chosen. It then sets the
 * switch's selected state from the initialized flag of the view model that createViewModel
 * returns.
 */
package app.autocopy

import android.content.DialogInterface

class ToggleDialogListener(private val fragment: AutocopyFragment) : (DialogInterface, Int) -> Unit {

    override fun invoke(dialog: DialogInterface, which: Int) {
        fragment.loadActivityFeed(loadMock = which == 1)
        fragment.binding.autocopySwitch.isSelected = fragment.createViewModel().initialized
    }
}
