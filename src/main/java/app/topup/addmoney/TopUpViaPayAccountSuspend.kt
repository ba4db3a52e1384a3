/*
 * Tops up the view model's account from a pay account. On success it wraps the requested amount
 * and a currency in a TopUpViaPayAccount, passing Loading and Error through.
 */
package app.topup.addmoney

import com.landarix.nagapay.data.entity.request.TopUpTradingAccountRequest
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.TopUpViaPayAccount
import naga.api.Resource
import java.math.BigDecimal

class TopUpViaPayAccountSuspend(
    private val viewModel: AddMoneyViewModel,
    private val amount: BigDecimal
) {
    suspend operator fun invoke() : Resource<TopUpViaPayAccount> {
        // When currencies differ, the request also carries the view model's exchangeRateId;
        // otherwise that argument is omitted.
        val result = if (viewModel.isCurrencyMismatch()) {
            viewModel.tradingRepository.cloudDataSource.topUpTradingAccount(TopUpTradingAccountRequest(
                viewModel.args.account.number,
                viewModel.exchangeRateId,
                amount.toPlainString()
            ))
        } else {
            viewModel.tradingRepository.cloudDataSource.topUpTradingAccount(TopUpTradingAccountRequest(
                viewModel.args.account.number,
                amount = amount.toPlainString()
            ))
        }
        // The success payload is not read; the result holds the card's currency, or Currency.NONE
        // when there is no card, plus the requested amount.
        return when (result) {
            is Resource.Loading -> Resource.Loading()
            is Resource.Error -> Resource.Error(result.exception)
            is Resource.Success -> Resource.Success(
                data = TopUpViaPayAccount(
                    currency = viewModel.card?.currency ?: Currency.NONE,
                    amount = amount
                )
            )
        }
    }
}
