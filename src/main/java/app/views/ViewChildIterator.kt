/*
 * Walks a ViewGroup's children by index against the live child count. remove() drops the last
 * returned child and steps the index back.
 */
package app.views

import android.view.View
import android.view.ViewGroup

internal class ViewChildIterator(private val group: ViewGroup) : MutableIterator<View> {
    private var index: Int = 0

    override fun hasNext(): Boolean {
        return index < group.childCount
    }

    override fun next(): View {
        return group.getChildAt(index++) ?: throw IndexOutOfBoundsException()
    }

    override fun remove() {
        group.removeViewAt(--index)
    }
}
