/*
 * Turns the view model's history state into screen updates. Loading shows progress when
 * isLoadingEnabled is true. An error closes the progress dialog and passes the exception to
 * handleError. Success stores the list in CryptoWalletFragment.historyCache and redraws the chart.
 */
package com.landarix.nagapay.presentation.main.crypto.wallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.ui.util.handleError
import java.math.BigDecimal
import naga.api.Resource
import app.ui.progress.ProgressFragment

class HistoryResourceObserver(
    private val liveData: LiveData<out Resource<*>>,
    private val progressDialog: ProgressFragment,
    progressHost: ProgressFragment,
    private val progressView: ProgressFragment,
    private val isLoadingEnabled: Boolean = false,
    private val errorFragment: ProgressFragment,
    private val fragment: CryptoWalletFragment
) : Observer<Resource<*>> {
    /**
     * The switch reads liveData.value rather than the value argument, and a null state falls
     * through to else.
     */
    override fun onChanged(value: Resource<*>?) {
        when (liveData.value) {
            is Resource.Loading -> {
                if (isLoadingEnabled) {
                    progressView.setLoading(true)
                }
            }
            is Resource.Error -> {
                val exception = (liveData.value as Resource.Error<*>).error
                progressDialog.dismissProgress()
                errorFragment.handleError(exception)
            }
            is Resource.Success -> {
                val data = (liveData.value as Resource.Success<*>).data
                progressView.dismissProgress()
                // The cast checks only that the data is an ArrayList; element types stay unchecked
                // until updateChart reads the pairs.
                @Suppress("UNCHECKED_CAST")
                val history = data as ArrayList<Pair<Long, BigDecimal>>
                // The loaded history belongs to the period it was requested for, which the user may
                // have left for a cached one meanwhile
                fragment.historyCache[fragment.viewModel.historyPeriod] = history
                fragment.updateChart()
            }
            else -> Unit
        }
    }
}
