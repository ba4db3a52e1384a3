/*
 * Stateless dialog callback that ignores the dialog it is given and does nothing.
 */
package app.profile

import android.content.DialogInterface

object DismissDialogListener : (DialogInterface) -> Unit {
  override fun invoke(dialog: DialogInterface) {
    return
  }
}
