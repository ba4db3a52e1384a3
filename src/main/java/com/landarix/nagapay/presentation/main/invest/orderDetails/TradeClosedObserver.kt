/*
 * Finishes the close-trade flow. On a successful Unit result it marks the invest screen's orders
 * as changed and opens a success screen describing the closed trade. Loading and Error are handled
 * as in the other order observers.
 */
package com.landarix.nagapay.presentation.main.invest.orderDetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.NagaTransactionType
import app.invest.orderdetails.NavigateToSuccessAction
import app.ui.progress.ProgressFragment
import naga.api.Resource
import app.ui.util.handleError
import app.ui.util.navigateSafely
import app.ui.util.setBackStackResult

internal class TradeClosedObserver<T>(
    private val data: LiveData<T>,
    private val progressB: ProgressFragment,
    private val progressC: ProgressFragment,
    private val errorTarget: ProgressFragment,
    private val fragment: OrderDetailsFragment
    ) : Observer<T> {

    override fun onChanged(it: T) {
        when (data.value) {
            is Resource.Loading<*> -> {
                progressC.setLoading(true)
            }
            is Resource.Error<*> -> {
                val error = (data.value as Resource.Error<*>).error

                progressB.dismissProgress()
                errorTarget.handleError(error)
            }
            is Resource.Success<*> -> {

                val markets = (data.value as Resource.Success<*>).data
                progressC.dismissProgress()
                // The cast only checks the payload and throws if it is not Unit.
                markets as Unit

                // The "orders_updated" = true result for the R.id.invest destination is set before
                // this fragment navigates away.
                fragment.setBackStackResult(R.id.invest, "orders_updated", true)
                // Profit and name come from the last successful details render, and the currency
                // comes from the navigation args.
                val type = NagaTransactionType.TradeClosedTransactionType(fragment.profit, fragment.args.currency, fragment.orderName)
                fragment.navigateSafely(NavigateToSuccessAction(type))

            }
        }
    }
}
