/*
 * Passes every change on to finishActivityIfNoBackStack for the observed fragment.
 */
package app.base

import androidx.lifecycle.Observer
import app.ui.util.finishActivityIfNoBackStack

class FragmentUpdateObserver<T>(
    private val fragment: BaseFragment
) : Observer<T> {
    override fun onChanged(t: T?) {
        fragment.finishActivityIfNoBackStack()
    }
}
