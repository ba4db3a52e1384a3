/*
 * Calls setGone on the activity placeholder's root layout. It only reads the two other placeholder
 * roots and leaves them unchanged.
 */
package app.autocopy

import android.widget.LinearLayout
import app.ui.util.setGone

class HideEmptyPlaceholderAction(
    private val fragment: AutocopyFragment
) : () -> Unit {

    override fun invoke() {
        fragment.binding.emptyLeaderboardPlaceholder.root
        val linearLayout: LinearLayout = fragment.binding.emptyActivityPlaceholder.root
        linearLayout.setGone()
        fragment.binding.emptyPlaceholder.root
    }
}
