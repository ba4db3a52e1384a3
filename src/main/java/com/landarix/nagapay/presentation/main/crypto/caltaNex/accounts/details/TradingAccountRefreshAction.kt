/*
 * Callback object that reloads its held fragment's balance each time it is invoked.
 */
package com.landarix.nagapay.presentation.main.crypto.caltaNex.accounts.details

class TradingAccountRefreshAction(private val fragment: TradingAccountFragment) : () -> Unit {
    override fun invoke() {
        fragment.refreshBalance()
    }
}
