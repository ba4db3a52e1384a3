/*
 * Dialog click listener whose invoke takes no action at all.
 */
package app.complaint.click

import android.content.DialogInterface

object NoOpClickListener : Function1<DialogInterface, Unit> {
    override fun invoke(dialog: DialogInterface) {
        // Do nothing
    }
}
