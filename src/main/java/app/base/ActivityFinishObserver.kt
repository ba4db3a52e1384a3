/*
 * Finishes the fragment's host activity whenever observed data changes.
 */
package app.base

import androidx.lifecycle.Observer

class ActivityFinishObserver<T>(
    private val fragment: BaseFragment
) : Observer<T> {
    override fun onChanged(t: T?) {
        fragment.activity?.finish()
    }
}
