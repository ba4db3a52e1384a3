package app.navigation.exchange

import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.PaymentAccount
import java.math.BigDecimal

/*
 * What the exchange screen asks of its view model, over the quote, limit and exchange helpers of
 * this package.
 */

/** The price of one unit of [toCurrency] in [fromCurrency] into rate; done when exchangeState succeeds. */
fun ExchangeCryptoViewModel.getExchangeRate(fromCurrency: Currency, toCurrency: Currency) =
    execute(exchangeState) { getExchangeRate(this, fromCurrency, toCurrency) }

/** What [amount] of [fromCurrency] buys in [toCurrency] (the "you get" field), into balance. */
fun ExchangeCryptoViewModel.loadAmountDst(amount: BigDecimal, fromCurrency: Currency, toCurrency: Currency) =
    execute(balance, showLoading = false) { getRateDst(this, amount, fromCurrency, toCurrency) }

/** What [amount] of [toCurrency] costs in [fromCurrency] (the "you pay" field), into fee. */
fun ExchangeCryptoViewModel.loadAmountSrc(amount: BigDecimal, fromCurrency: Currency, toCurrency: Currency) =
    execute(fee, showLoading = false) { getRateSrc(this, amount, fromCurrency, toCurrency) }

/** The withdrawal limits of the trading account [terminalId] into withdrawalLimits. */
fun ExchangeCryptoViewModel.withdrawalLimitsLoad(terminalId: String) =
    execute(withdrawalLimits) { WithdrawalLimitsLoad(this, terminalId).load() }

/**
 * Exchanges [fromAmount] out of [fromAccount] into [toAccount], the accounts chosen and shown
 * ([toAmount] is the quote shown); the result goes to exchangeResult.
 */
@Suppress("UNUSED_PARAMETER")
fun ExchangeCryptoViewModel.executeExchange(
    fromAccount: PaymentAccount,
    fromAmount: BigDecimal,
    toAccount: PaymentAccount,
    toAmount: BigDecimal
) = execute(exchangeResult) { PerformExchangeTransaction(this, fromAmount, fromAccount, toAccount).perform() }
