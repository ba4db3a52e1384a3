/*
 * When the flag arrives, posts RefreshTask on the root view half a second later to select the
 * investments tab, then writes null back so the flag fires only once.
 */
package app.investments

import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle

internal class SwitchToInvestmentsObserver<T>(
    private val savedStateHandle: SavedStateHandle,
    private val key: String,
    private val fragment: InvestmentsFragment
): Observer<T> {
    override fun onChanged(value: T) {
        if (value != null) {
            fragment.binding.root.postDelayed(RefreshTask(fragment), 500L)
            savedStateHandle.getLiveData<Boolean>(key).value = null
        }
    }
}
