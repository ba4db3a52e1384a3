package app.ui.widgets

import android.view.View

/**
 * Selection state of a list row (RadioGroupView's rows).
 */
object RowSelection {

    /** Marks [view] (and, through the view group, its children) as selected or not. */
    @JvmStatic
    fun setSelected(view: View, selected: Boolean) {
        view.isSelected = selected
    }
}
