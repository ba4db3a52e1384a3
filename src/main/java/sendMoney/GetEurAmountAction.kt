/*
 * Converts an amount in a given currency to euros through the exchange-amount call and returns the
 * destination value as a BigDecimal, passing Loading and Error states through unchanged.
 */
package sendMoney

import naga.api.Resource
import com.landarix.nagapay.data.entity.request.CryptoExchangeAmountRequest
import com.landarix.nagapay.presentation.entity.Currency
import java.math.BigDecimal

class GetEurAmountAction(
    private val viewModel: SendMoneyViewModel,
    private val amount: BigDecimal,
    private val currency: Currency
) {

    suspend operator fun invoke(): Resource<BigDecimal> {
        // toPlainString keeps the amount free of exponents, so 1E+3 is sent as "1000".
        val response =
            viewModel.cryptoRepository.cloudDataSource.getExchangeAmountSrc(
                CryptoExchangeAmountRequest(
                    amount.toPlainString(),
                    currency.code,
                    Currency.EUR.code
                )
            )

        // A null dst becomes 1; a non-numeric dst makes the BigDecimal constructor throw.
        return when (response) {
            is Resource.Loading -> Resource.Loading()
            is Resource.Error -> Resource.Error(response.error)
            is Resource.Success -> Resource.Success(
                BigDecimal(
                    response.data.dst
                        ?: "1"
                )
            )
        }
    }
}
