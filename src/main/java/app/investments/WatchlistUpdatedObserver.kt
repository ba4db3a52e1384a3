/*
 * Reloads the watchlist when the observed saved-state flag gets a value, then writes null back so
 * the flag fires once per signal.
 */
package app.investments

import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle

internal class WatchlistUpdatedObserver<T>(
    private val savedStateHandle: SavedStateHandle,
    private val key: String,
    private val fragment: InvestmentsFragment
): Observer<T> {
    override fun onChanged(value: T) {
        if (value != null) {
            fragment.refreshWatchlist()
            savedStateHandle.getLiveData<Boolean>(key).value = null
        }
    }
}
