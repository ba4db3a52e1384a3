/*
 * Sends one crypto exchange request built from the amount and the two accounts' IDs and currency
 * codes. The call goes through the view model's crypto repository data source, and the resulting
 * Resource is returned unchanged. It must be called from a coroutine.
 */
package app.navigation.exchange

import com.landarix.nagapay.data.entity.request.CryptoExchangeRequest
import com.landarix.nagapay.presentation.entity.PaymentAccount
import java.math.BigDecimal
import naga.api.Resource

class PerformExchangeTransaction(
    private val viewModel: ExchangeCryptoViewModel,
    private val amount: BigDecimal,
    private val fromAccount: PaymentAccount,
    private val toAccount: PaymentAccount
) {

    suspend fun perform(): Resource<Unit> {
        // toPlainString sends the amount without exponent notation. For example, 1E+3 is sent as
        // "1000".
        return viewModel.cryptoRepository.cloudDataSource.exchangeTransaction(
            CryptoExchangeRequest(
                amount = amount.toPlainString(),
                fromId = fromAccount.accountId,
                fromCurrency = fromAccount.currencyCode,
                toId = toAccount.accountId,
                toCurrency = toAccount.currencyCode
            )
        )
    }
}
