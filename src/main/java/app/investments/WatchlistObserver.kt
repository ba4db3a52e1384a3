/*
 * Applies each symbolsState emission to InvestmentsFragment. On success it fades out the watchlist
 * skeleton once, stops the refresh spinner, shows the empty prompt when there are no groups and
 * passes the groups to the watchlist adapter. On error it ends the progress and passes the
 * exception to handleError.
 */
package app.investments

import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.extensions.runWithTransition
import app.ui.progress.ProgressFragment
import app.ui.util.handleError
import app.ui.util.setVisibleOrGone
import naga.api.Resource
import com.landarix.nagapay.presentation.entity.Symbol
import com.google.android.material.transition.MaterialFadeThrough
internal class WatchlistObserver<T>(
    private val liveData: LiveData<*>,
    private val errorProgress: ProgressFragment,
    progressOwner: ProgressFragment,
    private val loadingProgress: ProgressFragment,
    handleLoading: Boolean,
    private val errorHandler: ProgressFragment,
    private val fragment: InvestmentsFragment
): Observer<T> {
    override fun onChanged(value: T) {
        // This reads liveData.value rather than the argument, and a null value reaches else and
        // does nothing.
        when (liveData.value as Resource<*>?) {
            is Resource.Success<*> -> {
                val data = (liveData.value as Resource.Success<*>).data
                loadingProgress.dismissProgress()

                // Success data must be a HashMap keyed by String with symbol lists as values. Only
                // the HashMap part is checked at runtime, so any other map type throws
                // ClassCastException.
                @Suppress("UNCHECKED_CAST")
                val symbols = data as HashMap<String, ArrayList<Symbol>>

                fragment.apply {
                    // Fade out the skeleton on the first loaded result
                    if (binding.watchlistSkeleton.isVisible) {
                        val transition = MaterialFadeThrough().apply {
                            secondaryAnimatorProvider = null
                            setDuration(500L)
                        }
                        // The fade runs on investmentsLayout, the same container the orders
                        // skeleton uses.
                        runWithTransition(binding.investmentsLayout, transition) {
                            binding.watchlistSkeleton.setVisibleOrGone(false)
                        }
                    }

                    binding.refreshLayout.isRefreshing = false

                    // Emptiness counts groups, not symbols, so one group holding an empty list
                    // still hides the prompt.
                    binding.emptyWatchlistPlaceholder.root.setVisibleOrGone(symbols.isEmpty())

                    watchlistAdapter.setSymbolGroups(symbols)
                }
            }
            is Resource.Loading -> {
                loadingProgress.setLoading(false)
            }
            is Resource.Error<*> -> {
                val t = (liveData.value as Resource.Error<*>).exception
                errorProgress.dismissProgress()
                errorHandler.handleError(t)
            }
            else -> Unit
        }
    }
}
