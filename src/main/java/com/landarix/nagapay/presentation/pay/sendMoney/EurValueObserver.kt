/*
 * Shows the EUR value delivered through the fragment's amountLiveData in the eurValue view.
 * Loading does nothing, and errors go to handleError without touching progress, because this
 * observer is given no ProgressFragment.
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

internal class EurValueObserver(
    private val eurValueLiveData: LiveData<*>,
    private val eurValueLifecycleView: Fragment,
    private val sendMoney: SendMoneyFragment,
) : Observer<Resource<BigDecimal>> {

    override fun onChanged(eurValue: Resource<BigDecimal>?) {
        when (val eurValueResult = eurValueLiveData.value) {
            is Resource.Loading<*> -> {

            }
            is Resource.Error<*> -> {
                val exception = eurValueResult.exception
                eurValueLifecycleView.handleError(exception)
            }
            is Resource.Success<*> -> {
                val data = eurValueResult.data
                // The value is always labelled EUR, whatever the account currency. loadFee's zero
                // branch writes zero into the same view using the same formatter setup.
                CurrencyTextFormatter(sendMoney.binding.eurValue).apply {
                    setValue(data as BigDecimal)
                    setCurrency(Currency.EUR)
                }.display()
            }
        }
    }
}
