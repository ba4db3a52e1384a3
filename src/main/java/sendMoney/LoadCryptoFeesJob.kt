/*
 * Fetches crypto network fees for a currency and amount in one suspending call and converts the
 * response's four fee strings into a CryptoFee.
 */
package sendMoney

import com.landarix.nagapay.data.entity.request.CryptoFeesRequest
import com.landarix.nagapay.presentation.entity.CryptoFee
import com.landarix.nagapay.presentation.entity.Currency
import naga.api.Resource
import java.math.BigDecimal

class LoadCryptoFeesJob(
    private val viewModel: SendMoneyViewModel,
    private val currency: Currency,
    private val amount: BigDecimal
) {
    suspend fun load(): Resource<CryptoFee> {
        // toPlainString keeps the amount out of exponent notation, so a BigDecimal of 1E+3 is sent
        // as 1000.
        val result = viewModel.cryptoRepository.cloudDataSource.getCryptoFees(
            CryptoFeesRequest(
                currency.code, amount.toPlainString()
            )
        )
        // Each fee string is parsed with BigDecimal(String), which throws NumberFormatException if
        // the text is not a number.
        return when (result) {
            is Resource.Loading -> Resource.Loading()
            is Resource.Error -> Resource.Error(result.error)
            is Resource.Success -> Resource.Success(
                CryptoFee(
                    BigDecimal(result.data.externalFee),
                    BigDecimal(result.data.externalFeeEur),
                    BigDecimal(result.data.externalFeeNgcEur),
                    BigDecimal(result.data.externalFeeInNgc)
                )
            )
        }
    }
}
