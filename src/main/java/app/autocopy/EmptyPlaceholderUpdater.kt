/*
 * Shows the empty-activity placeholder only when appending has reached the end of pagination and
 * the activity adapter holds no items, and hides it in every other case. Afterwards the loading
 * view is always hidden. For example, zero items while more pages can still load keeps the
 * placeholder hidden.
 */
package app.autocopy

import androidx.paging.CombinedLoadStates
import app.ui.util.setGone
import app.ui.util.setVisible

class EmptyPlaceholderUpdater(private val loadState: CombinedLoadStates, private val fragment: AutocopyFragment) : Function0<Unit> {

    override fun invoke() {
        if (this.loadState.append.endOfPaginationReached) {
            if (fragment.activityAdapter.itemCount == 0) {
                fragment.binding.emptyActivityPlaceholder.root.setVisible()
            } else {
                fragment.binding.emptyActivityPlaceholder.root.setGone()
            }
        } else {
            fragment.binding.emptyActivityPlaceholder.root.setGone()
        }
        fragment.binding.loadingView.hide()
    }
}
