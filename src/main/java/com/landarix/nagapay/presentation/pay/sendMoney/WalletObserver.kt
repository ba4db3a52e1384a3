/*
 * Chooses the wallet to send from once the wallets request succeeds. It applies that wallet with
 * the same sequence that PaymentAccountObserver uses: setAccount, then balance, then applyAccount.
 * Loading and errors drive progress as in the other observers, and loadData passes withProgress as
 * true.
 */
package com.landarix.nagapay.presentation.pay.sendMoney

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import naga.api.Resource
import com.landarix.nagapay.presentation.entity.CryptoWallet
import com.landarix.nagapay.presentation.pay.PayBaseNavigation
import app.ui.util.handleError
import app.ui.progress.ProgressFragment

internal class WalletObserver(
    private val walletsLiveData: LiveData<*>,
    private val walletsProgressListener: ProgressFragment,
    private val walletsStateListener: ProgressFragment,
    private val walletsLifecycleView: ProgressFragment,
    private val withProgress: Boolean,
    private val sendMoney: SendMoneyFragment,
) : Observer<Resource<ArrayList<CryptoWallet>>> {

    override fun onChanged(wallets: Resource<ArrayList<CryptoWallet>>?) {
        when (val walletsResult = walletsLiveData.value) {
            is Resource.Loading<*> -> {
                walletsStateListener.setLoading(withProgress)
            }
            is Resource.Error<*> -> {
                val exception = walletsResult.exception
                walletsProgressListener.dismissProgress()
                walletsLifecycleView.handleError(exception)
            }
            is Resource.Success<*> -> {
                walletsStateListener.dismissProgress()
                // The wallet list is read from the view model through getWallets, not from the
                // observed value. This requires the navigation to be SendCryptoPayNavigation,
                // otherwise the cast throws. It also requires a wallet in that cryptoCurrency,
                // otherwise first throws NoSuchElementException.
                val wallet = sendMoney.createViewModel().getWallets().first {
                    it.currency == (sendMoney.navArgs.navigation as PayBaseNavigation.SendCryptoPayNavigation).cryptoCurrency
                }
                sendMoney.setAccount(wallet)
                sendMoney.balance = wallet.balance
                sendMoney.applyAccount(wallet)
            }
        }
    }
}
