/*
 * Loads the user's trading accounts from the repository, maps them to presentation accounts, and
 * hands the result to executeFlow together with the accounts LiveData. On success, it also
 * rebuilds tradingServers, adding MT5 only while fewer than two real MT5 accounts exist.
 * accountList reads the published list. The KYC and approval checks read the current user's
 * trading status and do not depend on the loaded accounts.
 */
package app.caltanex

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.data.repository.TradingRepository
import app.data.repository.copyList
import app.extensions.isLiveDataSuccess
import app.extensions.requireSuccessData
import app.user.UserManager
import com.landarix.nagapay.presentation.entity.TradingAccount
import com.landarix.nagapay.presentation.entity.TradingServer
import com.landarix.nagapay.presentation.entity.TradingStatus
import com.landarix.nagapay.presentation.entity.mapper.TradingAccountMapper
import naga.api.Resource

class CaltaNexViewModel(
    private val tradingRepository: TradingRepository,
    private val tradingAccountMapper: TradingAccountMapper,
    private val userManager: UserManager
) : BaseViewModel() {

    val accounts = MutableLiveData<Resource<ArrayList<TradingAccount>>>()
    /**
     * This set is refreshed only on a successful load, so after Loading or Error it keeps whatever
     * the previous success put in it.
     */
    val tradingServers = HashSet<TradingServer>()

    /**
     * This returns a fresh empty list whenever accounts does not currently hold a Success.
     */
    val accountList: ArrayList<TradingAccount> get() =
        if (accounts.isLiveDataSuccess()) accounts.requireSuccessData() else ArrayList()

    /** The trading questionnaire was sent (any status but wallet-only), so accounts may be opened. */
    fun isKycCompleted(): Boolean =
        userManager.getUser().tradingStatus.let { it != TradingStatus.WALLET_ONLY && it != TradingStatus.NONE }

    /**
     * This check is stricter than isKycCompleted: a user who has sent the questionnaire but is not
     * yet APPROVED passes that check and fails this one.
     */
    fun isTradingApproved(): Boolean =
        userManager.getUser().tradingStatus == TradingStatus.APPROVED

    fun loadTradingMethods() {
        executeFlow(accounts) {
            val resource: Resource<ArrayList<TradingAccount>> =
                when (val result = tradingRepository.getCaltaNex()) {
                    is Resource.Loading -> Resource.Loading()
                    is Resource.Error -> Resource.Error(result.error)
                    is Resource.Success -> Resource.Success(
                        tradingAccountMapper.transform(result.data).copyList() as ArrayList<TradingAccount>
                    )
                }

            when (resource) {
                is Resource.Loading, is Resource.Error -> Unit
                is Resource.Success -> {
                    val data = resource.data

                    // The set is cleared before recounting so that an MT5 entry from an earlier
                    // load is dropped when the new data holds two or more real MT5 accounts.
                    tradingServers.clear()

                    var realMT5Count = 0

                    // Only accounts that are both real and MT5 count. For example, one real MT5
                    // account plus one demo MT5 account gives a count of 1, so MT5 is still
                    // offered. Three real MT5 accounts give a count of 3, and MT5 is not added.
                    data.forEach {
                        if (it.isReal && it.isMT5) {
                            realMT5Count++

                            if (realMT5Count < 0) {
                                throw ArithmeticException("Count overflow has happened.")
                            }
                        }
                    }

                    // MT5 is offered only while fewer than two real MT5 accounts exist
                    if (realMT5Count < 2) {
                        tradingServers.add(TradingServer.MT5)
                    }
                }
            }

            // As the block's last expression, the mapped resource is the value returned to
            // executeFlow.
            resource
        }
    }
}
