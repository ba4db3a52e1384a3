/*
 * Supplies the lazy initializer for CryptoWalletFragment.viewModel. Koin's getViewModel resolves
 * CryptoWalletViewModel from the owner's ViewModelStore, with no qualifier and no parameters.
 */
package com.landarix.nagapay.presentation.main.crypto.wallet

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.valrador.CryptoWalletViewModel

class WalletViewModelFactory(private val owner: ViewModelStoreOwner) : () -> CryptoWalletViewModel {
    override fun invoke(): CryptoWalletViewModel {
        return owner.getViewModel(null, CryptoWalletViewModel::class, null)
    }
}
