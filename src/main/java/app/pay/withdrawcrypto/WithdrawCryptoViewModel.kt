/*
 * Backs a crypto withdrawal screen. On creation it loads the user's wallets into garreRixLiveData,
 * and sendCrypto submits a blockchain withdrawal whose result goes to transactionLiveData. Both go
 * through executeFlow from BaseViewModel, which is given the target live data and a block that
 * returns a Resource. Loading and Error results are rebuilt unchanged, and Success carries mapped
 * presentation data. feeLiveData, amountLiveData and maxAmountLiveData are exposed to the screen
 * but are not written in this class.
 */
package app.pay.withdrawcrypto

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.data.repository.CloudSourceHolder
import app.data.repository.CryptoRepository
import app.extensions.isLiveDataSuccess
import app.extensions.requireSuccessData
import app.kyc.SingleLiveEvent
import com.landarix.nagapay.data.entity.request.CryptoViaBlockChainRequest
import com.landarix.nagapay.presentation.entity.CryptoCurrency
import com.landarix.nagapay.presentation.entity.CryptoFee
import com.landarix.nagapay.presentation.entity.CryptoWallet
import com.landarix.nagapay.presentation.entity.Transaction
import com.landarix.nagapay.presentation.entity.mapper.CryptoWalletMapper
import naga.api.Resource
import java.math.BigDecimal

class WithdrawCryptoViewModel(
    val cryptoRepository: CryptoRepository,
    private val payRepository: CloudSourceHolder,
    private val cryptoWalletMapper: CryptoWalletMapper,
) : BaseViewModel() {
    val garreRixLiveData = SingleLiveEvent<Resource<ArrayList<CryptoWallet>>>()
    val transactionLiveData = SingleLiveEvent<Resource<Transaction>>()
    val feeLiveData = MutableLiveData<Resource<CryptoFee>>()
    val amountLiveData = MutableLiveData<Resource<BigDecimal>>()
    val maxAmountLiveData = MutableLiveData<Resource<BigDecimal>>()

    init {
        executeFlow(garreRixLiveData) {
            return@executeFlow when (val result = cryptoRepository.getGarreRix()) {
                is Resource.Loading -> Resource.Loading()
                is Resource.Error -> Resource.Error(result.error)
                is Resource.Success -> Resource.Success(
                    cryptoWalletMapper.transform(result.data)
                )
            }
        }
    }

    /**
     * Returns the loaded wallets, or a new empty list whenever the last value is not a success, so
     * callers never get null.
     */
    val garreRix get() =
        when (garreRixLiveData.isLiveDataSuccess) {
            true -> garreRixLiveData.requireSuccessData
            false -> arrayListOf()
        }

    fun sendCrypto(
        walletId: String,
        amount: BigDecimal,
        currency: String,
        address: String,
        fee: BigDecimal,
        destinationTag: String,
    ) {
        executeFlow(transactionLiveData) {
            // Amount and fee are sent as toPlainString text, so a BigDecimal such as 1E-7 goes out
            // as 0.0000001 instead of in exponent form.
            val result = payRepository.cloudDataSource
                .sendCryptoViaBlockChain(
                    CryptoViaBlockChainRequest(
                        terminalId = walletId,
                        amount = amount.toPlainString(),
                        currencyCode = currency,
                        destination = address,
                        estimatedFee = fee.toPlainString(),
                        parameters = if (currency == CryptoCurrency.XRP.code) {
                            // Only XRP carries the destination tag; for every other currency
                            // destinationTag is ignored and parameters is null.
                            CryptoViaBlockChainRequest.DestinationXRP(destinationTag)
                        } else {
                            null
                        },
                    )
                )
            return@executeFlow when (result) {
                is Resource.Loading -> Resource.Loading()
                is Resource.Error -> Resource.Error(result.error)
                is Resource.Success -> run {
                    // Only the transaction id from the blockchain result is kept for the screen.
                    val transactionId = result.data.blockChainResultEntity.systemData.transactionId
                    Resource.Success(Transaction(transactionId))
                }
            }
        }
    }
}
