package app.invest

import com.landarix.nagapay.presentation.entity.TradingAccount

/** The trading account chosen on the invest screen (OpenAccountAction reads it as `account`). */
val InvestRootViewModel.account: TradingAccount
    get() = selectedAccount
