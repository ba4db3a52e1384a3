/*
 * Converts exactly one unit of a currency to euros through the exchange-amount call, so the result
 * is that currency's euro rate as a BigDecimal.
 */
package sendMoney

import naga.api.Resource
import com.landarix.nagapay.data.entity.request.CryptoExchangeAmountRequest
import com.landarix.nagapay.presentation.entity.Currency
import java.math.BigDecimal

class GetEurRateAction(
    private val viewModel: SendMoneyViewModel,
    private val currency: Currency
) {

    suspend operator fun invoke(): Resource<BigDecimal> {
        // With an amount of one, dst is the price of a single unit in euros.
        val response =
            viewModel.cryptoRepository.cloudDataSource.getExchangeAmountSrc(
                CryptoExchangeAmountRequest(
                    BigDecimal.ONE.toPlainString(),
                    currency.code,
                    Currency.EUR.code
                )
            )

        // Loading and Error pass through; a missing dst is read as a rate of 1.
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
