/*
 * Redraws the balance area of CryptoWalletFragment when the wallet state succeeds and passes
 * errors to handleError on the given fragment. Loading does nothing, and the state is read from
 * liveData.value.
 */
package com.landarix.nagapay.presentation.main.crypto.wallet

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.landarix.nagapay.presentation.entity.CryptoWallet
import app.ui.util.handleError
import naga.api.Resource

class WalletResourceObserver(
    private val liveData: LiveData<out Resource<*>>,
    private val fragment: Fragment,
    private val walletFragment: CryptoWalletFragment
) : Observer<Resource<*>> {
    override fun onChanged(value: Resource<*>?) {
        when (liveData.value) {
            is Resource.Loading -> {
            }
            is Resource.Error -> {
                val exception = (liveData.value as Resource.Error<*>).error
                fragment.handleError(exception)
            }
            is Resource.Success -> {
                // Success data that is not a CryptoWallet throws ClassCastException here.
                // updateBalanceUi reads viewModel.cryptoWallet itself.
                val wallet = (liveData.value as Resource.Success<*>).data as CryptoWallet
                walletFragment.updateBalanceUi()
            }
            else -> Unit
        }
    }
}
