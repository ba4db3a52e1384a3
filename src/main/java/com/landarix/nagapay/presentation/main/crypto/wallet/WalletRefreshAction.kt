/*
 * Wraps the fragment as a no-argument function that runs refreshBalance when invoked.
 */
package com.landarix.nagapay.presentation.main.crypto.wallet

class WalletRefreshAction(
    private val fragment: CryptoWalletFragment,
) : () -> Unit {
    
    override operator fun invoke() {
        fragment.refreshBalance()
    }
}
