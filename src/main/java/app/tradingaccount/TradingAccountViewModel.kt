/*
 * Holds a trading account screen's state: it reads the account from the navigation arguments,
 * starts a cross rate load when the account's currency differs from the user's, and requests an
 * autologin for the account's terminal. Each request posts its Resource through its own LiveData.
 */
package app.tradingaccount

import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavArgsLazy
import app.base.BaseViewModel
import app.data.repository.AuthRepository
import app.data.repository.CloudSourceHolder
import app.data.repository.TradingRepository
import app.kyc.SingleLiveEvent
import app.security.SecureSessionStore
import app.user.UserManager
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.TradingAccount
import com.landarix.nagapay.presentation.entity.mapper.TradingAccountMapper
import naga.api.Resource
import java.math.BigDecimal
import app.security.currency

class TradingAccountViewModel(
    authRepository: AuthRepository,
    private val preferenceManager: SecureSessionStore,
    val tradingRepository: TradingRepository,
    val tradingAccountMapper: TradingAccountMapper,
    val payRepository: CloudSourceHolder,
    userManager: UserManager
) : BaseViewModel() {
    /**
     * Built lazily on first read; reading it before arguments is set throws IllegalStateException,
     * so initialize must run after the fragment hands over its arguments.
     */
    val navArgs: TradingAccountFragmentArgs by NavArgsLazy(TradingAccountFragmentArgs::class) {
        arguments ?: throw IllegalStateException("ViewModel $this has null arguments")
    }
    val tradingAccountLiveData = MutableLiveData<Resource<TradingAccount>>()
    val booleanLiveData = SingleLiveEvent<Resource<Boolean>>()
    val unitLiveData = SingleLiveEvent<Resource<Unit>>()
    val stringLiveData = SingleLiveEvent<Resource<String>>()
    lateinit var tradingAccount: TradingAccount
    var rate = BigDecimal.ONE
    val currency: Currency = userManager.getUser().contisData.currency

    override fun initialize() {
        tradingAccount = navArgs.tradingAccount
        // Comparison uses the Currency's equals; when both match, no rate request is made and rate
        // keeps its start value of one.
        if (tradingAccount.currency != currency) {
            execute(unitLiveData) { loadCrossRate() }
        }
    }

    fun autoLogin() {
        execute(stringLiveData) { tradingRepository.autologin(tradingAccount.terminalId) }
    }
}
