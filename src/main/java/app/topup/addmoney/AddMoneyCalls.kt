package app.topup.addmoney

import java.math.BigDecimal

/*
 * The add-money screen's requests, run on the view model's results with the suspend steps of this
 * package.
 */

/**
 * Tops up with [amount], from the source the screen shows: the picked trading account
 * (tradingAccountResult); else, when a card was loaded (the target is a trading account), from the
 * payment account (payAccountResult); else through the card payment page (cardResult, the page's
 * address). The same order as AddMoneyClickListener's submit case.
 */
fun AddMoneyViewModel.topUp(amount: BigDecimal) {
    val source = tradingAccount
    when {
        source != null -> execute(tradingAccountResult) { TopUpViaTradingAccountSuspend(this, source, amount)() }
        card != null -> execute(payAccountResult) { TopUpViaPayAccountSuspend(this, amount)() }
        else -> execute(cardResult) { TopUpViaCardSuspend(this, amount)() }
    }
}

/** Loads the withdrawal limits of the trading account [terminalId] (withdrawalLimitsResult). */
fun AddMoneyViewModel.loadWithdrawalLimits(terminalId: String) {
    execute(withdrawalLimitsResult) { loadWithdrawalLimitsCoroutine(terminalId) }
}
