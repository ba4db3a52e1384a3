package app.investments

import com.landarix.nagapay.presentation.entity.TradingAccount

// InvestmentsFragment's reload calls; each runs the page's loader into its state.

/** Loads the open positions of [tradingAccount] (newest first) into ordersState. */
fun InvestmentsViewModel.reloadOrders(tradingAccount: TradingAccount) =
    execute(ordersState) { loadOrders(tradingAccount) }

/** Loads the favourite symbols, grouped by type, into symbolsState (the same list for every account). */
fun InvestmentsViewModel.loadWatchlist(@Suppress("UNUSED_PARAMETER") tradingAccount: TradingAccount) =
    execute(symbolsState) { LoadWatchlist(this)() }
