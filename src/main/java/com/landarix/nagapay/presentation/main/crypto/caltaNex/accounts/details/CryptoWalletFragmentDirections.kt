package com.landarix.nagapay.presentation.main.crypto.caltaNex.accounts.details

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.TradingAccount
import com.landarix.nagapay.presentation.pay.PayBaseNavigation

/**
 * The trading account's "transfer" action: the accounts money can be moved to from
 * [tradingAccount] ([isTransfer] marks the transfer between the user's trading accounts).
 */
object CryptoWalletFragmentDirections {

    fun navigateToDestinationAccounts(isTransfer: Boolean, tradingAccount: TradingAccount): NavDirections =
        NavigateToDestinationAccounts(isTransfer, tradingAccount)

    private data class NavigateToDestinationAccounts(
        val isTransfer: Boolean,
        val tradingAccount: TradingAccount
    ) : NavDirections {
        override fun getActionId(): Int = R.id.navigate_to_destination_accounts

        override fun getArguments(): Bundle = Bundle().apply {
            putBoolean("isTransfer", isTransfer)
            putParcelable("tradingAccount", tradingAccount)
            // The action's destination is the pay screens' activity: it opens the transfer from this account.
            putParcelable("arg_pay_base_navigation", PayBaseNavigation.ValnoLiaNavigation(tradingAccount.terminalId))
        }
    }
}
