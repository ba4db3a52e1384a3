/*
 * Gets the EUR value of one unit of a currency by asking the exchange amount call to convert an
 * amount of 1. Loading and Error are re-wrapped, and Success parses dst into a BigDecimal, falling
 * back to 1 when dst is null. For example, a dst of "0.5" gives 0.5.
 */
package app.pay.withdrawcrypto

import com.landarix.nagapay.data.entity.request.CryptoExchangeAmountRequest
import com.landarix.nagapay.presentation.entity.Currency
import naga.api.Resource
import java.math.BigDecimal

class WithdrawCryptoEurRateCoroutine(
    private val viewModel: WithdrawCryptoViewModel,
    private val currency: Currency
) {
    suspend fun fetch() = when (
        val result = viewModel.cryptoRepository.cloudDataSource.getExchangeAmountSrc(
            CryptoExchangeAmountRequest(
                amount = BigDecimal.ONE.toPlainString(),
                from = currency.code,
                to = Currency.EUR.code
            )
        )
    ) {
        is Resource.Loading -> Resource.Loading()
        is Resource.Error -> Resource.Error(result.exception)
        is Resource.Success -> Resource.Success(BigDecimal(result.data.dst ?: "1"))
    }
}
