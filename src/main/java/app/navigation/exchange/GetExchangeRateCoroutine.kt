/*
 * Fetches the rate for one unit of fromCurrency in toCurrency and, on success, stores it in the
 * view model's rate. The response is then returned as a Resource<Unit>.
 */
package app.navigation.exchange

import app.extensions.copyWithUnitData
import naga.api.Resource
import app.extensions.toSelectedAmount
import com.landarix.nagapay.data.entity.request.CryptoExchangeAmountRequest
import com.landarix.nagapay.presentation.entity.Currency
import java.math.BigDecimal
import java.math.RoundingMode

suspend fun getExchangeRate(
    viewModel: ExchangeCryptoViewModel,
    fromCurrency: Currency,
    toCurrency: Currency
): Resource<Unit> {
    return viewModel.cryptoRepository.cloudDataSource.getExchangeAmountSrc(
        CryptoExchangeAmountRequest(
            BigDecimal.ONE.toPlainString(),
            fromCurrency.code,
            toCurrency.code
        )
    ).also { result ->
        when (result) {
            is Resource.Loading,
            is Resource.Error -> Unit
            is Resource.Success -> {
                // A missing src is read as 1, and the value is cut to 8 decimals without rounding
                // up, so "0.123456789" becomes 0.12345678. Loading and Error leave rate unchanged.
                viewModel.rate = (result.data.src ?: "1")
                    .toBigDecimal()
                    .setScale(8, RoundingMode.DOWN)
                    .toSelectedAmount()
            }
        }
    }.copyWithUnitData()
}
