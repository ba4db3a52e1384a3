package app.ui.widgets

import android.view.View

/**
 * Drops the sticky header cached by [decor] whenever the list is laid out again, so the header is
 * rebuilt and measured for the new size on the next draw.
 */
class StickyLayoutChangeListener(
    private val decor: StickyHeaderDecoration
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        decor.headerCache = null
    }
}
