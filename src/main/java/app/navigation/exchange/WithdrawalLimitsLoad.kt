/*
 * Fetches withdrawal limits through the view model's card repository data source, passing the
 * currency code as terminalId.
 */
package app.navigation.exchange

import com.landarix.nagapay.data.entity.request.WithdrawalLimitsRequest

class WithdrawalLimitsLoad(
    private val viewModel: ExchangeCryptoViewModel,
    private val currencyCode: String
) {

    /**
     * This is a suspend call, and its return type is whatever getWithdrawalLimits returns.
     */
    suspend fun load() =
        viewModel.cardRepository.cloudDataSource.getWithdrawalLimits(
            WithdrawalLimitsRequest(terminalId = currencyCode)
        )
}
