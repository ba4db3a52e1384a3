/*
 * Keeps SendMoneyFragment's exchange rate current. Each successful result becomes the fragment's
 * rate, which the fiat text watcher multiplies by the typed amount. Each success also reschedules
 * rateRunnable to ask the view model again. Loading and errors drive the fragment's progress the
 * same way the other observers do.
 */
package com.landarix.nagapay.presentation.pay.sendMoney

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import naga.api.Resource
import app.ui.util.handleError
import app.ui.progress.ProgressFragment
import java.math.BigDecimal

internal class RateObserver(
    private val rateLiveData: LiveData<*>,
    private val rateProgressListener: ProgressFragment,
    private val rateStateListener: ProgressFragment,
    private val rateLifecycleView: ProgressFragment,
    private val withProgress: Boolean,
    private val sendMoney: SendMoneyFragment,
) : Observer<Resource<BigDecimal>> {

    override fun onChanged(rate: Resource<BigDecimal>?) {
        when (val rateResult = rateLiveData.value) {
            is Resource.Loading<*> -> {
                rateStateListener.setLoading(withProgress)
            }
            is Resource.Error<*> -> {
                val exception = rateResult.exception
                rateProgressListener.dismissProgress()
                rateLifecycleView.handleError(exception)
            }
            is Resource.Success<*> -> {
                val data = rateResult.data
                rateStateListener.dismissProgress()
                sendMoney.rate = data as BigDecimal
                // Requests the rate again after 4.5 minutes
                sendMoney.handler.removeCallbacks(sendMoney.rateRunnable)
                sendMoney.handler.postDelayed(sendMoney.rateRunnable, 4500 * 60L)
            }
        }
    }
}
