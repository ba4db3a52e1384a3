/*
 * Reacts to the crypto-by-email transaction request for SendMoneyFragment. A loading state calls
 * setLoading, an error dismisses progress and passes the exception to handleError, and a success
 * dismisses progress and opens the OTP screen. loadData passes the same fragment as all three
 * ProgressFragment arguments, so it makes no difference there which of them receives each call.
 */
package com.landarix.nagapay.presentation.pay.sendMoney

import app.extensions.formatAmount
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import naga.api.Resource
import com.landarix.nagapay.presentation.entity.NagaTransactionType
import com.landarix.nagapay.presentation.entity.Transaction
import app.ui.util.handleError
import app.ui.util.navigateSafely
import app.ui.progress.ProgressFragment
import sendMoney.NavigateToSendCryptoOtp

internal class CryptoEmailTransactionObserver(
    private val transactionLiveData: LiveData<*>,
    private val transactionProgressListener: ProgressFragment,
    private val transactionStateListener: ProgressFragment,
    private val transactionLifecycleView: ProgressFragment,
    private val withProgress: Boolean,
    private val sendMoney: SendMoneyFragment,
) : Observer<Resource<Transaction>> {

    override fun onChanged(transaction: Resource<Transaction>?) {
        // Branches on the LiveData's current value, not on the argument passed to onChanged.
        when (val transactionResult = transactionLiveData.value) {
            is Resource.Loading<*> -> {
                transactionStateListener.setLoading(withProgress)
            }
            is Resource.Error<*> -> {
                val exception = transactionResult.exception
                transactionProgressListener.dismissProgress()
                transactionLifecycleView.handleError(exception)
            }
            is Resource.Success<*> -> {
                val data = transactionResult.data
                transactionStateListener.dismissProgress()
                // The amount and the contact name are read from the fragment's field and arguments
                // when the success arrives, so they match what is on screen at that moment, not at
                // the moment the request started.
                val transactionType = NagaTransactionType.SendCryptoEmailTransactionType(
                    sendMoney.binding.youPay.getMoneyAmount().formatAmount(
                        8,
                        2,
                        true,
                        sendMoney.paymentAccount.currency
                    ),
                    sendMoney.navArgs.contact.fullname
                )
                // The transaction returned by the request is passed on to the OTP screen together
                // with the formatted amount and contact name.
                sendMoney.navigateSafely(
                    NavigateToSendCryptoOtp(
                        transactionType,
                        data as Transaction
                    )
                )
            }
        }
    }
}
