/*
 * Holds the state of the send-money screen and starts its loading when initialized. Crypto
 * navigation loads wallets. Any other navigation launches LoadAccountsJob on the IO dispatcher to
 * find the user's card. When the contact's currency differs from the user's, it also fetches an
 * exchange rate and stores that rate's id in exchangeRateId. Results reach the UI through the
 * LiveData fields.
 */
package sendMoney

import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavArgsLazy
import app.base.ArgumentsProvider
import app.base.BaseViewModel
import app.common.AppUtils
import app.data.repository.CardRepository
import app.data.repository.CloudSourceHolder
import app.data.repository.CryptoRepository
import app.extensions.isLiveDataSuccess
import app.extensions.requireSuccessData
import app.kyc.SingleLiveEvent
import app.user.UserManager
import com.landarix.nagapay.presentation.entity.CryptoFee
import com.landarix.nagapay.presentation.entity.CryptoWallet
import com.landarix.nagapay.presentation.entity.PaymentAccount
import com.landarix.nagapay.presentation.entity.SendMoneyTransaction
import com.landarix.nagapay.presentation.entity.Transaction
import com.landarix.nagapay.presentation.entity.mapper.CardMapper
import com.landarix.nagapay.presentation.entity.mapper.CryptoWalletMapper
import com.landarix.nagapay.presentation.entity.mapper.SendMoneyTransactionMapper
import com.landarix.nagapay.presentation.pay.PayBaseNavigation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import naga.api.Resource
import java.math.BigDecimal
import androidx.lifecycle.viewModelScope

class SendMoneyViewModel(
    val cryptoRepository: CryptoRepository,
    val payRepository: CloudSourceHolder,
    val cardRepository: CardRepository,
    val cardMapper: CardMapper,
    val cryptoWalletMapper: CryptoWalletMapper,
    val sendMoneyTransactionMapper: SendMoneyTransactionMapper,
    val userManager: UserManager,
) : BaseViewModel() {
    /**
     * NavArgsLazy reads the fragment arguments on the first access of navArgs and caches them.
     */
    val navArgsHandle = NavArgsLazy(SendMoneyFragmentArgs::class, ArgumentsProvider(this))
    val navArgs get() = navArgsHandle.value

    val walletsLiveData = MutableLiveData<Resource<ArrayList<CryptoWallet>>>()
    val sendMoneyResult = SingleLiveEvent<Resource<SendMoneyTransaction>>()
    val transactionResult = SingleLiveEvent<Resource<Transaction>>()
    val accountLiveData = MutableLiveData<Resource<PaymentAccount>>()
    val feeLiveData = MutableLiveData<Resource<CryptoFee>>()
    val exchangeRateLiveData = MutableLiveData<Resource<BigDecimal>>()
    val amountLiveData = MutableLiveData<Resource<BigDecimal>>()
    val exchangeRateResult = SingleLiveEvent<Resource<BigDecimal>>()
    /**
     * Keeps its initial value until loadExchangeRate gets a successful response, and each later
     * success overwrites it.
     */
    var exchangeRateId = ""

    override fun initialize() {
        // Exactly one of the two loading paths runs per initialize call.
        if (navArgs.navigation is PayBaseNavigation.SendCryptoPayNavigation) {
            executeFlow(walletsLiveData) {
                loadWallets()
            }
        } else {
            // launch returns at once, so the currency check and the rate request below do not wait
            // for the accounts to load.
            viewModelScope.launch(Dispatchers.IO) {
                LoadAccountsJob(this@SendMoneyViewModel).load()
            }
            if (isCurrencyDifferent()) {
                loadExchangeRate()
            }
        }
    }

    fun getWallets(): ArrayList<CryptoWallet> {
        // Any non-success state yields a new empty list.
        return if (walletsLiveData.isLiveDataSuccess())
            walletsLiveData.requireSuccessData()
        else arrayListOf()
    }

    fun loadExchangeRate() {
        executeFlow(exchangeRateResult) {
            val result = payRepository.cloudDataSource.getExchangeRate(
                userManager.getUserData().contisData.currency.code, navArgs.contact.currency.code
            )
            // Keeps the id of the fetched rate
            if (result is Resource.Success) {
                exchangeRateId = result.data.id
            }
            // The rate arrives as a string and is parsed with BigDecimal(String), which throws
            // NumberFormatException on non-numeric text. Loading and Error pass through, and Error
            // keeps its error.
            when (result) {
                is Resource.Loading -> Resource.Loading()
                is Resource.Error -> Resource.Error(result.error)
                is Resource.Success -> Resource.Success(BigDecimal(result.data.rate))
            }
        }
    }

    fun isCurrencyDifferent(): Boolean {
        // Compares currencies by equality. A contact whose currency differs from the user's
        // account currency returns true, which makes initialize call loadExchangeRate.
        return navArgs.contact.currency != userManager.getUserData().contisData.currency
    }
}
