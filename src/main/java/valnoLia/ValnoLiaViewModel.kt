/*
 * Backs a screen that loads the user's trading accounts once, when the view model is created. The
 * load runs through executeFlow, and its status is published on accountsState. Fiat accounts are
 * kept in fiatAccounts for later use. Extension functions in this package reach the public
 * repositories for withdrawal limits and transfers.
 */
package valnoLia

import naga.api.Resource
import app.base.BaseViewModel
import app.data.repository.CardRepository
import app.data.repository.TradingRepository
import app.extensions.copyWithUnitData
import app.kyc.SingleLiveEvent
import com.landarix.nagapay.data.entity.WithdrawalLimitsEntity
import com.landarix.nagapay.presentation.entity.TradingAccount
import com.landarix.nagapay.presentation.entity.mapper.TradingAccountMapper
import app.extensions.isFiat

class ValnoLiaViewModel(
    val tradingRepository: TradingRepository,
    val cardRepository: CardRepository,
    private val tradingAccountMapper: TradingAccountMapper
) : BaseViewModel() {

    val accountsState = SingleLiveEvent<Resource<Unit>>()
    val transactionState = SingleLiveEvent<Resource<Unit>>()
    /**
     * Filled only after a successful account load; new entries are appended to whatever the list
     * already holds.
     */
    val fiatAccounts = ArrayList<TradingAccount>()
    val withdrawalLimitsState = SingleLiveEvent<Resource<WithdrawalLimitsEntity>>()

    init {
        // The arguments are not read here.
        navArgs<ValnoLiaFragmentArgs>()
        executeFlow(accountsState) {
            val accounts = tradingRepository.getCaltaNex()
            // Maps the repository result to trading accounts and passes Loading and Error through
            // with their error.
            val mapped: Resource<ArrayList<TradingAccount>> = when (accounts) {
                is Resource.Loading -> Resource.Loading()
                is Resource.Error -> Resource.Error(accounts.error)
                is Resource.Success -> Resource.Success(tradingAccountMapper.transform(accounts.data))
            }
            // The account list reaches the screen only through fiatAccounts, because accountsState
            // holds Resource<Unit>.
            mapped
                .also {
                    // Only a Success carries accounts; the filter keeps those whose currency is
                    // fiat.
                    if (it is Resource.Success) {
                        it.data
                            .filter { it.currency.isFiat }
                            .also { fiatAccounts.addAll(it) }
                    }
                }
                .copyWithUnitData()
        }
    }
}
