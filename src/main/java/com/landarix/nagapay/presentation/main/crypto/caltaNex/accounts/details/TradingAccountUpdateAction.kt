/*
 * Callback that calls refreshBalance on its fragment whenever it is invoked, like the refresh
 * action.
 */
package com.landarix.nagapay.presentation.main.crypto.caltaNex.accounts.details

class TradingAccountUpdateAction(private val fragment: TradingAccountFragment) : () -> Unit {
    override fun invoke() {
        fragment.refreshBalance()
    }
}
