/*
 * Handles the send money request result. Loading shows progress, because loadData passes true. An
 * error dismisses progress and reports the exception, and a success opens the success screen, but
 * only for fiat accounts. For a crypto account, a success only dismisses progress and the fragment
 * stays on this screen; the OTP navigation lives in CryptoEmailTransactionObserver.
 */
package com.landarix.nagapay.presentation.pay.sendMoney

import app.extensions.formatAmount
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import naga.api.Resource
import com.landarix.nagapay.presentation.entity.NagaTransactionType
import com.landarix.nagapay.presentation.entity.SendMoneyTransaction
import app.ui.util.handleError
import app.ui.util.navigateSafely
import app.ui.progress.ProgressFragment
import sendMoney.NavigateToSuccess

internal class SendMoneyResultObserver(
    private val sendMoneyResultLiveData: LiveData<*>,
    private val sendMoneyResultProgressListener: ProgressFragment,
    private val sendMoneyResultStateListener: ProgressFragment,
    private val sendMoneyResultLifecycleView: ProgressFragment,
    private val withProgress: Boolean,
    private val sendMoney: SendMoneyFragment,
) : Observer<Resource<SendMoneyTransaction>> {

    override fun onChanged(sendMoneyTransaction: Resource<SendMoneyTransaction>?) {
        when (val sendMoneyResultResult = sendMoneyResultLiveData.value) {
            is Resource.Loading<*> -> {
                sendMoneyResultStateListener.setLoading(withProgress)
            }
            is Resource.Error<*> -> {
                val exception = sendMoneyResultResult.exception
                sendMoneyResultProgressListener.dismissProgress()
                sendMoneyResultLifecycleView.handleError(exception)
            }
            is Resource.Success<*> -> {
                // The returned SendMoneyTransaction is never read; the success screen is built
                // from the fragment's current amount and contact name.
                sendMoneyResultStateListener.dismissProgress()
                if (sendMoney.paymentAccount.currency.isFiat()) {
                    // The amount is read from the youPay field when the success arrives and is
                    // formatted with the fiat account's currency.
                    val transactionType = NagaTransactionType.SendMoneyTransactionType(
                        sendMoney.binding.youPay.getMoneyAmount().formatAmount(
                            2,
                            2,
                            true,
                            sendMoney.paymentAccount.currency
                        ),
                        sendMoney.navArgs.contact.fullname
                    )
                    sendMoney.navigateSafely(NavigateToSuccess(transactionType))
                }
            }
        }
    }
}
