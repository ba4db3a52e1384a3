package app.ui.widgets

import android.view.View

/**
 * Selection state of a list row (RadioGroupView's rows); the decompiled callers reach it under the
 * obfuscated name `q9.f_2` and import it as `import app.ui.widgets.RowSelection as f_2`.
 */
object RowSelection {

    /** Marks [view] (and, through the view group, its children) as selected or not. */
    @JvmStatic
    fun U(view: View, selected: Boolean) {
        view.isSelected = selected
    }
}
