/*
 * Handles a one-shot refresh request stored in a SavedStateHandle. Any non-null value reloads the
 * fragment's balance and transactions, then resets the entry to null so the observer's next call
 * returns early.
 */
package com.landarix.nagapay.presentation.main.crypto.wallet

import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle

class BalanceRequestObserver(
    private val stateHandle: SavedStateHandle,
    key: String,
    private val fragment: CryptoWalletFragment
) : Observer<Boolean> {
    override fun onChanged(value: Boolean?) {
        if (value == null) return
        fragment.refreshBalance()
        fragment.transactionsComponent.refreshTransactions()
        // Clears the request so it is handled only once
        stateHandle.getLiveData<Boolean>("request_update_crypto_balance").value = null
    }
}
