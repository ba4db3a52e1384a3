/*
 * Navigates from the order screen to the asset details once the symbol requested by the show-chart
 * click has loaded. It handles Loading, Error and Success of the LiveData value in the same way as
 * the other order observers.
 */
package com.landarix.nagapay.presentation.main.invest.orderDetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.landarix.nagapay.presentation.entity.Symbol
import app.invest.orderdetails.NavigateToAssetDetailsAction
import app.ui.progress.ProgressFragment
import naga.api.Resource
import app.ui.util.handleError
import app.ui.util.navigateSafely

internal class SymbolObserver<T>(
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

                (markets as Symbol).takeIf { it != Symbol.EMPTY_SYMBOL }?.let {
                    fragment.navigateSafely(NavigateToAssetDetailsAction(it, fragment.args.account))
                }

            }
        }
    }
}
