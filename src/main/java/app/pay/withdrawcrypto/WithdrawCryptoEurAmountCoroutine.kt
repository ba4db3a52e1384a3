/*
 * Converts an amount of a currency to EUR with one exchange amount request; toPlainString keeps
 * exponent notation out of the request. Loading and Error are re-wrapped for the new result type,
 * and Success becomes the dst string as a BigDecimal, or 1 if dst is null.
 */
package app.pay.withdrawcrypto

import com.landarix.nagapay.data.entity.request.CryptoExchangeAmountRequest
import com.landarix.nagapay.presentation.entity.Currency
import naga.api.Resource
import java.math.BigDecimal

class WithdrawCryptoEurAmountCoroutine(
    private val viewModel: WithdrawCryptoViewModel,
    private val amount: BigDecimal,
    private val currency: Currency
) {
    suspend fun fetch() = when (
        val result = viewModel.cryptoRepository.cloudDataSource.getExchangeAmountSrc(
            CryptoExchangeAmountRequest(
                amount = amount.toPlainString(),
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
