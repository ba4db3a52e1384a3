/*
 * Clears the decoration's cached header on full adapter changes only.
 */
package app.ui.widgets

import androidx.recyclerview.widget.RecyclerView

class ScrollAdapterObserver(
    private val decoration: StickyHeaderDecoration
) : RecyclerView.AdapterDataObserver() {

    /**
     * Range notifications such as item inserts leave the cache untouched.
     */
    override fun onChanged() {
        decoration.headerCache = null
    }
}
