/*
 * Declares three dialog button setters, each taking a label resource id and a callback that
 * receives the clicked dialog; AlertDialogWrapper implements it.
 */
package dialog

import android.annotation.SuppressLint
import android.content.DialogInterface

@SuppressLint("SupportAnnotationUsage")
public interface DialogButtonSetter<out D : DialogInterface> {

    public fun setNegativeButton(textId: Int, onClicked: (DialogInterface) -> Unit)
    public fun setPositiveButton(textId: Int, onClicked: (DialogInterface) -> Unit)
    public fun setNeutralButton(textId: Int, onClicked: (DialogInterface) -> Unit)
}
