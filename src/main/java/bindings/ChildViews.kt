package bindings

import android.view.View
import androidx.viewbinding.ViewBindings

/** Child lookups of hand-written view bindings. */
object ChildViews {

    /** The view with [id] under [root] (root itself included), or null when there is none. */
    fun find(root: View, id: Int): View? = ViewBindings.findChildViewById(root, id)
}
