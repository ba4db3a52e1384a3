/*
 * Writes the rate result from the fragment's exchangeRateLiveData into the rateInEur view. Loading
 * is ignored, and errors go to handleError without any progress handling, because this observer
 * takes no ProgressFragment.
 */
package com.landarix.nagapay.presentation.pay.sendMoney

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import naga.api.Resource
import com.landarix.nagapay.presentation.entity.Currency
import app.ui.util.handleError
import app.ui.widgets.CurrencyTextFormatter
import java.math.BigDecimal

internal class RateInEurObserver(
    private val rateInEurLiveData: LiveData<*>,
    private val rateInEurLifecycleView: Fragment,
    private val sendMoney: SendMoneyFragment,
) : Observer<Resource<BigDecimal>> {

    override fun onChanged(rateInEur: Resource<BigDecimal>?) {
        when (val rateInEurResult = rateInEurLiveData.value) {
            is Resource.Loading<*> -> {

            }
            is Resource.Error<*> -> {
                val exception = rateInEurResult.exception
                rateInEurLifecycleView.handleError(exception)
            }
            is Resource.Success<*> -> {
                val data = rateInEurResult.data
                // The number is formatted as EUR whatever the account's own currency, with the
                // same formatter setup that EurValueObserver uses for eurValue.
                CurrencyTextFormatter(sendMoney.binding.rateInEur).apply {
                    setValue(data as BigDecimal)
                    setCurrency(Currency.EUR)
                }.display()
            }
        }
    }
}
