/*
 * Loads the autocopy users from the trading repository when the view model is created and
 * publishes them as a Resource through autocopyUsers. Loading and Error states pass through
 * unchanged, while a successful result is mapped into AutocopyUser items. currency is read once
 * from the session store at construction.
 */
package app.ui.callbacks

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.security.SecureSessionStore
import app.data.repository.TradingRepository
import app.data.repository.toArrayList
import com.landarix.nagapay.presentation.entity.AutocopyUser
import com.landarix.nagapay.presentation.entity.mapper.AutocopyUserMapper
import naga.api.Resource
import app.security.currency

class ManageAutocopyViewModel(
    private val tradingRepository: TradingRepository,
    private val autocopyUserMapper: AutocopyUserMapper,
    preferenceManager: SecureSessionStore
) : BaseViewModel() {

    val autocopyUsers = MutableLiveData<Resource<ArrayList<AutocopyUser>>>()

    val currency = preferenceManager.currency

    /**
     * Loading starts on construction, so observers get data without calling loadAutocopyUsers;
     * calling it again reloads.
     */
    init {
        loadAutocopyUsers()
    }

    fun loadAutocopyUsers() {
        executeFlow(autocopyUsers) {
            when (val result = tradingRepository.getAutocopies()) {
                is Resource.Loading -> Resource.Loading()
                is Resource.Error -> Resource.Error(result.throwable)
                is Resource.Success -> {
                    // The raw data goes through the mapper and is converted to an ArrayList to
                    // match the LiveData's type.
                    val itemList = autocopyUserMapper.transform(result.data).toArrayList() as ArrayList<AutocopyUser>
                    Resource.Success(itemList)
                }
            }
        }
    }
}
