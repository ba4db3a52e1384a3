/*
 * Adapts a two-argument lambda to OnClickListener, passing through both the dialog and the clicked
 * button index.
 */
package dialog

import android.content.DialogInterface

public class DialogClickAdapter(
    private val action: (DialogInterface, Int) -> Unit
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        return action(dialog, which)
    }
}
