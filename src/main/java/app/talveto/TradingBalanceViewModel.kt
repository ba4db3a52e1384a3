/*
 * Loads the EUR trading balance. It can emit the stored value first, then fetches from the
 * repository's cloud source, maps the result and caches the live balance for the next cached
 * emission. Observers get every state through balanceLiveData as a Resource.
 */
package app.talveto

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.data.repository.TradingRepository
import app.security.SecureSessionStore
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.TradingBalance
import com.landarix.nagapay.presentation.entity.mapper.TradingBalanceMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import naga.api.Resource
import app.security.tradingBalance

class TradingBalanceViewModel(
    private val preferenceManager: SecureSessionStore,
    private val tradingRepository: TradingRepository,
    private val tradingBalanceMapper: TradingBalanceMapper,
) : BaseViewModel() {

    val balanceLiveData = MutableLiveData<Resource<TradingBalance>>()

    /**
     * Loads trading balance
     */
    fun loadTradingBalance(fromCached: Boolean) {
        // The Main dispatcher allows setting balanceLiveData.value directly.
        viewModelScope.launch(Dispatchers.Main) {

            // show the cached balance first
            if (fromCached) {
                // The cached value is wrapped as a Success, just like a network result.
                this@TradingBalanceViewModel.balanceLiveData.value = Resource.Success(
                    TradingBalance(
                        Currency.EUR,
                        preferenceManager.tradingBalance
                    )
                )
            }

            // Only Success data passes through the mapper; Error keeps its error.
            val result: Resource<TradingBalance> = when (val it = tradingRepository.cloudDataSource.getTradingBalance(Currency.EUR.code)) {
                is Resource.Loading -> Resource.Loading()
                is Resource.Error -> Resource.Error(it.error)
                is Resource.Success -> Resource.Success(tradingBalanceMapper.transform(it.data))
            }

            // cache trading balance to preference manager
            if (result is Resource.Success) {
                // An error leaves the last good balance in place for the next cached load.
                preferenceManager.tradingBalance = result.data.liveBalance
            }
            balanceLiveData.value = result
        }
    }

}
