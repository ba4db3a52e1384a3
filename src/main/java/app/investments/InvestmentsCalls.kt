package app.investments

import com.landarix.nagapay.presentation.entity.TradingAccount
import ui.binding.InvestmentItemBinding

// InvestmentsFragment's reload calls; each runs the page's loader into its state.

/** Loads the open positions of [tradingAccount] (newest first) into ordersState. */
fun InvestmentsViewModel.reloadOrders(tradingAccount: TradingAccount) =
    execute(ordersState) { loadOrders(tradingAccount) }

/**
 * Loads the favourite symbols, grouped by type, into symbolsState (the same list for every account); then their
 * mini-charts (SymbolNamesCollector merges them in).
 */
fun InvestmentsViewModel.loadWatchlist(@Suppress("UNUSED_PARAMETER") tradingAccount: TradingAccount) =
    execute(symbolsState, afterSuccess = SymbolNamesCollector(this)) { LoadWatchlist(this)() }

// The position row binding's fields under the layout's id names (buySellMark, amount, copiedMark),
// as InvestmentsAdapter and SeldeMexAdapter read them.
val InvestmentItemBinding.buySellMark get() = buySellMarkText
val InvestmentItemBinding.amount get() = amountText
val InvestmentItemBinding.copiedMark get() = copiedMarkIcon
