package com.landarix.nagapay.presentation.main.invest.assetBuySell

import app.invest.assetbuysell.AssetBuySellViewModel
import app.invest.assetbuysell.loadTradingAccount as fetchTradingAccount
import com.landarix.nagapay.presentation.entity.TradingAccount

// AssetBuySellFragment calls these on its view model in plain (non-suspend) form.

/** Reloads the account (balance) into tradingAccountState, which both pages observe. */
fun AssetBuySellViewModel.loadTradingAccount() = execute(tradingAccountState) { fetchTradingAccount() }

/** The account the screen trades on (the navigation argument, balance kept up to date). */
fun AssetBuySellViewModel.getTradingAccount(): TradingAccount = tradingAccount
