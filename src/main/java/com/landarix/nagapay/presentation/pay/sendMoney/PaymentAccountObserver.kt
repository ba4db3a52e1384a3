/*
 * Handles the payment account result for SendMoneyFragment. loadData passes withProgress as false.
 * On success the account goes through three fragment calls in this order: setAccount switches the
 * currency and requests, balance stores the figure refreshText uses for the fiat limit, and
 * applyAccount fills in the limit text and the hint.
 */
package com.landarix.nagapay.presentation.pay.sendMoney

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import naga.api.Resource
import com.landarix.nagapay.presentation.entity.PaymentAccount
import app.ui.util.handleError
import app.ui.progress.ProgressFragment

internal class PaymentAccountObserver(
    private val paymentAccountLiveData: LiveData<*>,
    private val paymentAccountProgressListener: ProgressFragment,
    private val paymentAccountStateListener: ProgressFragment,
    private val paymentAccountLifecycleView: ProgressFragment,
    private val withProgress: Boolean,
    private val sendMoney: SendMoneyFragment,
) : Observer<Resource<PaymentAccount>> {

    override fun onChanged(paymentAccount: Resource<PaymentAccount>?) {
        when (val paymentAccountResult = paymentAccountLiveData.value) {
            is Resource.Loading<*> -> {
                paymentAccountStateListener.setLoading(withProgress)
            }
            is Resource.Error<*> -> {
                val exception = paymentAccountResult.exception
                paymentAccountProgressListener.dismissProgress()
                paymentAccountLifecycleView.handleError(exception)
            }
            is Resource.Success<*> -> {
                val data = paymentAccountResult.data
                paymentAccountStateListener.dismissProgress()
                // setAccount does nothing when the account id has not changed, so reloading the
                // same account only updates balance and the limit texts below.
                sendMoney.setAccount(data as PaymentAccount)
                sendMoney.balance = data.balance
                sendMoney.applyAccount(data)
            }
        }
    }
}
