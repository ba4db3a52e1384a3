/*
 * Fetches the rate from the trading account's currency to the selected currency and stores it in
 * rate on success. The result is returned with its data replaced by Unit.
 */
package app.tradingaccount

import app.extensions.copyWithUnitData
import java.math.BigDecimal
import naga.api.Resource

suspend fun TradingAccountViewModel.loadCrossRate(): Resource<Unit> {
    return payRepository.cloudDataSource.getCrossRate(
        fromCurrency = tradingAccount.currencyCode,
        toCurrency = currency.code
    ).also {
        // Loading and Error leave the earlier rate unchanged.
        when (it) {
            is Resource.Loading, is Resource.Error -> Unit
            is Resource.Success -> {
                val crossRate = it.data
                rate = BigDecimal(crossRate.rate)
            }
        }
    }.copyWithUnitData()
}
