/*
 * Wraps the fragment as a no-argument function that runs updateBalanceUi when invoked.
 */
package com.landarix.nagapay.presentation.main.crypto.wallet

class WalletReloadAction(
    private val fragment: CryptoWalletFragment,
) : () -> Unit {
    
    override operator fun invoke() {
        fragment.updateBalanceUi()
    }
}
