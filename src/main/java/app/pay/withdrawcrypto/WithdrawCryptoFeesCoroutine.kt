/*
 * Requests withdrawal fees for a currency and amount, sending the amount as a plain string, and
 * maps the response into a CryptoFee. Loading and Error are re-wrapped for the new result type.
 */
package app.pay.withdrawcrypto

import com.landarix.nagapay.data.entity.request.CryptoFeesRequest
import com.landarix.nagapay.presentation.entity.CryptoFee
import com.landarix.nagapay.presentation.entity.Currency
import naga.api.Resource
import java.math.BigDecimal

class WithdrawCryptoFeesCoroutine(
    private val viewModel: WithdrawCryptoViewModel,
    private val currency: Currency,
    private val amount: BigDecimal
) {
    /**
     * On Success each fee string is parsed with the BigDecimal string constructor, so a null or
     * non-numeric field throws here instead of producing a Resource.Error.
     */
    suspend fun fetch() = when (
        val result = viewModel.cryptoRepository.cloudDataSource.getCryptoFees(
            CryptoFeesRequest(
                currencyCode = currency.code,
                amount = amount.toPlainString()
            )
        )
    ) {
        is Resource.Loading -> Resource.Loading()
        is Resource.Error -> Resource.Error(result.exception)
        is Resource.Success -> Resource.Success(
            CryptoFee(
                externalFee = BigDecimal(result.data.externalFee),
                externalFeeEur = BigDecimal(result.data.externalFeeEur),
                externalFeeInEur = BigDecimal(result.data.externalFeeNgcEur),
                externalFeeInNgc = BigDecimal(result.data.externalFeeInNgc)
            )
        )
    }
}
