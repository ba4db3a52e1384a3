/*
 * Applies the crypto fee result to SendMoneyFragment. Loading calls setLoading with the flag that
 * loadData passes, which is false. Errors go to handleError, and a success stores the fee and
 * redraws the amount state and the fee label.
 */
package com.landarix.nagapay.presentation.pay.sendMoney

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import naga.api.Resource
import com.landarix.nagapay.presentation.entity.CryptoFee
import app.ui.util.handleError
import app.ui.progress.ProgressFragment

internal class CryptoFeeObserver(
    private val feeLiveData: LiveData<*>,
    private val feeProgressListener: ProgressFragment,
    private val feeStateListener: ProgressFragment,
    private val feeLifecycleView: ProgressFragment,
    private val withProgress: Boolean,
    private val sendMoney: SendMoneyFragment,
) : Observer<Resource<CryptoFee>> {

    override fun onChanged(fee: Resource<CryptoFee>?) {
        when (val feeResult = feeLiveData.value) {
            is Resource.Loading<*> -> {
                feeStateListener.setLoading(withProgress)
            }
            is Resource.Error<*> -> {
                val exception = feeResult.exception
                feeProgressListener.dismissProgress()
                feeLifecycleView.handleError(exception)
            }
            is Resource.Success<*> -> {
                val data = feeResult.data
                feeStateListener.dismissProgress()
                // The fee is taken only while feeLoaded is false, which a keystroke sets. If
                // loadFee's zero-amount branch has already set it back to true, a late result is
                // dropped and the zero fee stays.
                if (!sendMoney.feeLoaded) {
                    sendMoney.fee = data as CryptoFee
                    sendMoney.feeLoaded = true
                    sendMoney.refreshText()
                    sendMoney.showFee()
                }
            }
        }
    }
}
