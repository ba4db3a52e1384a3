package app.extensions

import android.view.View

/**
 * true while the view is visible; setting false makes it invisible (it keeps its space).
 */
var View.isVisibleOrInvisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.INVISIBLE
    }
