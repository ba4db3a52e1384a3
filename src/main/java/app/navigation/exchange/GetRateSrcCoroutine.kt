/*
 * Builds the same request as getRateDst but sends it to getExchangeAmountSrc. It returns the src
 * figure for amount as an unscaled BigDecimal and leaves the view model untouched.
 */
package app.navigation.exchange

import naga.api.Resource
import com.landarix.nagapay.data.entity.request.CryptoExchangeAmountRequest
import com.landarix.nagapay.presentation.entity.Currency
import java.math.BigDecimal

suspend fun getRateSrc(
    viewModel: ExchangeCryptoViewModel,
    amount: BigDecimal,
    fromCurrency: Currency,
    toCurrency: Currency
): Resource<BigDecimal> {
    return when (val exrResult = viewModel.cryptoRepository.cloudDataSource.getExchangeAmountSrc(
        CryptoExchangeAmountRequest(
            amount.toPlainString(),
            fromCurrency.code,
            toCurrency.code
        )
    )) {
        is Resource.Success -> {
            // An absent src means 1, and unparsable text throws NumberFormatException. The other
            // states are re-created so they fit Resource<BigDecimal>.
            Resource.Success(
                (exrResult.data.src ?: "1")
                    .toBigDecimal()
            )
        }
        is Resource.Loading -> Resource.Loading()
        is Resource.Error -> Resource.Error(exrResult.error)
    }
}
