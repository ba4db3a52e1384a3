/*
 * Loads the accounts for the crypto exchange screen as soon as the view model is created. Crypto
 * wallets and fiat trading accounts are fetched in parallel on the IO dispatcher. The navigation
 * flag exchangeToFiat decides whether the fiat result is waited for. Both account lists are filled
 * only after both parts succeed, and loadState then reports Success or the first error. Observers
 * should read cryptoAccounts and fiatAccounts only after loadState posts Success.
 */
package app.navigation.exchange

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import naga.api.Resource
import app.base.BaseViewModel
import app.data.repository.CardRepository
import app.data.repository.CryptoRepository
import app.data.repository.TradingRepository
import app.data.repository.copyList
import app.extensions.getSuccessData
import app.extensions.isSuccess
import app.extensions.setLoadingState
import app.kyc.SingleLiveEvent
import com.landarix.nagapay.data.entity.WithdrawalLimitsEntity
import com.landarix.nagapay.presentation.entity.PaymentAccount
import com.landarix.nagapay.presentation.entity.TradingAccount
import com.landarix.nagapay.presentation.entity.mapper.CryptoWalletMapper
import com.landarix.nagapay.presentation.entity.mapper.TradingAccountMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.math.BigDecimal

class ExchangeCryptoViewModel(
    private val tradingRepository: TradingRepository,
    private val tradingAccountMapper: TradingAccountMapper,
    val cardRepository: CardRepository,
    val cryptoRepository: CryptoRepository,
    private val cryptoWalletMapper: CryptoWalletMapper
) : BaseViewModel() {

    /**
     * A single-shot event that carries Loading, then either Success or Error. It is set with
     * postValue because the work runs on a background thread.
     */
    val loadState = SingleLiveEvent<Resource<Unit>>()
    val exchangeState = MutableLiveData<Resource<Unit>>()
    val balance = MutableLiveData<Resource<BigDecimal>>()
    val fee = MutableLiveData<Resource<BigDecimal>>()
    val exchangeResult = SingleLiveEvent<Resource<Unit>>()
    /**
     * Both account lists stay empty until init has loaded them, and init fills them exactly once.
     * They are plain ArrayLists written from the IO thread, so nothing guards concurrent reads.
     */
    val fiatAccounts = arrayListOf<PaymentAccount>()
    val cryptoAccounts = arrayListOf<PaymentAccount>()

    val withdrawalLimits = SingleLiveEvent<Resource<WithdrawalLimitsEntity>>()

    /**
     * The only argument read here is exchangeToFiat, which controls whether the fiat result is
     * awaited.
     */
    private val navArgs by navArgs<ExchangeCryptoFragmentArgs>()

    var rate: BigDecimal = BigDecimal.ZERO

    init {
        viewModelScope.launch(Dispatchers.IO) {
            loadState.postValue(Resource.Loading())
            // Each async block starts at once, so the crypto and fiat requests overlap instead of
            // running one after the other.
            val crypto = async {
                when (val request = cryptoRepository.getGarreRix()) {
                    is Resource.Loading -> Resource.Loading()
                    is Resource.Error -> Resource.Error(request.error)
                    is Resource.Success -> {
                        val digitalAccounts = cryptoWalletMapper.transform(request.data)
                        return@async Resource.Success(digitalAccounts)
                    }
                }
            }
            // This fiat request is started even when exchangeToFiat is false, but in that case its
            // result is never used.
            val fiat = async {
                when (val request = tradingRepository.getCaltaNex()) {
                    is Resource.Loading -> Resource.Loading()
                    is Resource.Error -> Resource.Error(request.error)
                    is Resource.Success -> {
                        val caltaNex = tradingAccountMapper.transform(request.data)
                        // Only accounts whose currency reports isFiat are kept. For example, three
                        // mapped accounts with one fiat among them give a list of one.
                        val fiatAccounts = ArrayList<TradingAccount>().apply {
                            caltaNex.forEach { account ->
                                if (account.currency.isFiat()) {
                                    add(account)
                                }
                            }
                        }
                        return@async Resource.Success(fiatAccounts.copyList())
                    }
                }
            }

            val cryptoResources = crypto.await()
            // Fiat accounts are only awaited when exchanging to fiat
            val fiatResources =
                if (!navArgs.exchangeToFiat) {
                    // An empty success stands in for the fiat part, so the combined check below
                    // depends on the crypto result alone.
                    Resource.Success(ArrayList<PaymentAccount>())
                } else {
                    fiat.await()
                }

            // Both lists are filled only when both parts succeed, so they never hold the result of
            // just one request.
            if (cryptoResources.isSuccess() && fiatResources.isSuccess()) {
                cryptoAccounts.addAll(cryptoResources.getSuccessData())
                fiatAccounts.addAll(fiatResources.getSuccessData())
                loadState.postValue(Resource.Success(Unit))
            } else {
                // When both parts fail, the crypto error is the one reported.
                val resources =
                    (if (!cryptoResources.isSuccess()) cryptoResources else fiatResources) as Resource.Error<*>
                loadState.postValue(Resource.Error(resources.error))
            }
        }
    }
}
