/*
 * Takes touch gestures that begin on the header drawn by StickyHeaderDecoration, keeping them from
 * the rows beneath.
 */
package app.ui.widgets

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

// Intercepts touches that start over the drawn sticky header
class HeaderTouchInterceptor(
        private val decoration: StickyHeaderDecoration
) : RecyclerView.SimpleOnItemTouchListener() {
    /**
     * With no cached header the limit is 0, so only a down event at y<=0 is taken.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent) =
            e.action == MotionEvent.ACTION_DOWN && e.y <= decoration.headerCache?.second?.itemView?.bottom?.toFloat() ?: 0.0f
}
