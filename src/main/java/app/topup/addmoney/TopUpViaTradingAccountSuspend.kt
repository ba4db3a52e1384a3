/*
 * Moves money out of the given trading account through the card data source and reports whether
 * the transfer was funded, along with a currency and the requested amount.
 */
package app.topup.addmoney

import com.landarix.nagapay.data.entity.request.TransferFromTradingAccountRequest
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.TopUpViaTradingAccount
import com.landarix.nagapay.presentation.entity.TradingAccount
import naga.api.Resource
import java.math.BigDecimal

class TopUpViaTradingAccountSuspend(
    private val viewModel: AddMoneyViewModel,
    private val tradingAccount: TradingAccount,
    private val amount: BigDecimal
) {
    suspend operator fun invoke() : Resource<TopUpViaTradingAccount> {
        // A currency mismatch adds the view model's exchangeRateId as rateId; otherwise rateId is
        // omitted.
        val result = if (viewModel.isCurrencyMismatch()) {
            viewModel.cardRepository.cloudDataSource.transferFromTradingAccount(TransferFromTradingAccountRequest(
                terminalLogin = tradingAccount.login,
                amount = amount.toPlainString(),
                rateId = viewModel.exchangeRateId
            ))
        } else {
            viewModel.cardRepository.cloudDataSource.transferFromTradingAccount(TransferFromTradingAccountRequest(
                terminalLogin = tradingAccount.login,
                amount = amount.toPlainString()
            ))
        }

        // Loading and Error return at once, so only a Success reaches the code below with its
        // funded flag.
        val funded = when (result) {
            is Resource.Loading -> return Resource.Loading()
            is Resource.Error -> return Resource.Error(result.exception)
            is Resource.Success -> result.data.funded
        }

        return Resource.Success(
            data = TopUpViaTradingAccount(
                funded,
                currency = viewModel.tradingAccount?.currency ?: Currency.NONE,
                amount = amount
            )
        )
    }
}
