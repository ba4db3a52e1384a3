/*
 * Exposes the children as a sequence, and each iteration starts a new iterator at index 0.
 */
package app.views

import android.view.View
import android.view.ViewGroup

val ViewGroup.children: Sequence<View> get() = object : Sequence<View> {
    override fun iterator(): Iterator<View> = ViewChildIterator(this@children)
}
