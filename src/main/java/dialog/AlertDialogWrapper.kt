/*
 * Collects button labels and click callbacks into one AlertDialog.Builder made from the given
 * context, then builds and shows the dialog through show. Each setter wraps its lambda in a
 * private OnClickListener that drops the button index and passes only the dialog, so buttons must
 * be set before show.
 */
package dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

public class AlertDialogWrapper(
    public val context: Context
) : DialogButtonSetter<AlertDialog> {
    /**
     * Shared by all three setters and show, so every button set before show ends up on the shown
     * dialog.
     */
    private val builder = AlertDialog.Builder(context)

    override fun setNegativeButton(textId: Int, onClicked: (DialogInterface) -> Unit) {
        builder.setNegativeButton(textId, DialogNegativeListener(onClicked))
    }

    override fun setPositiveButton(textId: Int, onClicked: (DialogInterface) -> Unit) {
        builder.setPositiveButton(textId, DialogPositiveListener(onClicked))
    }

    override fun setNeutralButton(textId: Int, onClicked: (DialogInterface) -> Unit) {
        builder.setNeutralButton(textId, DialogNeutralListener(onClicked))
    }

    /**
     * Builds the dialog from the builder's current state, displays it and returns it as a
     * DialogInterface.
     */
    public fun show(): DialogInterface {
        return builder.show()
    }

    private class DialogNegativeListener(
        private val onClicked: (DialogInterface) -> Unit
    ) : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            return onClicked(dialog)
        }
    }

    private class DialogPositiveListener(
        private val onClicked: (DialogInterface) -> Unit
    ) : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            return onClicked(dialog)
        }
    }

    private class DialogNeutralListener(
        private val onClicked: (DialogInterface) -> Unit
    ) : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            return onClicked(dialog)
        }
    }
}
