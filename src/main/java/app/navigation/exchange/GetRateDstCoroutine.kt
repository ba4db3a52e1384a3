/*
 * Asks the cloud source for the dst figure of converting amount from fromCurrency to toCurrency
 * and returns it as a BigDecimal, without writing any view model state.
 */
package app.navigation.exchange

import naga.api.Resource
import com.landarix.nagapay.data.entity.request.CryptoExchangeAmountRequest
import com.landarix.nagapay.presentation.entity.Currency
import java.math.BigDecimal

suspend fun getRateDst(
    viewModel: ExchangeCryptoViewModel,
    amount: BigDecimal,
    fromCurrency: Currency,
    toCurrency: Currency
): Resource<BigDecimal> {
    return when (val exrResult = viewModel.cryptoRepository.cloudDataSource.getExchangeAmountDst(
        CryptoExchangeAmountRequest(
            amount.toPlainString(),
            fromCurrency.code,
            toCurrency.code
        )
    )) {
        is Resource.Success -> {
            // A missing dst becomes 1, and a non-numeric string throws NumberFormatException.
            // Loading and Error are rebuilt because their type parameter changes.
            Resource.Success(
                (exrResult.data.dst ?: "1")
                    .toBigDecimal()
            )
        }
        is Resource.Loading -> Resource.Loading()
        is Resource.Error -> Resource.Error(exrResult.error)
    }
}
