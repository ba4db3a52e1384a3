/*
 * Holds the state for the card reissue screen: on creation it loads the country list, maps it, and
 * keeps only the country that matches the current user's address country code. reissueCard asks
 * the card cloud data source to reissue the card. Each call is handed to executeFlow together with
 * the LiveData it fills, and the reissue result is a SingleLiveEvent.
 */
package app.issuecard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import naga.api.Resource
import app.base.BaseViewModel
import app.data.repository.AuthRepository
import app.data.repository.CardRepository
import app.kyc.SingleLiveEvent
import app.user.UserManager
import com.landarix.nagapay.presentation.entity.Country
import com.landarix.nagapay.presentation.entity.User
import com.landarix.nagapay.presentation.entity.mapper.CountryMapper

class IssueNewCardViewModel(
    private val userManager: UserManager,
    private val authRepository: AuthRepository,
    private val cardRepository: CardRepository,
    private val countryMapper: CountryMapper,
) : BaseViewModel() {

    val countries = MutableLiveData<Resource<Country>>()
    val reissueResult = SingleLiveEvent<Resource<Unit>>()
    val currentUser: LiveData<User> = MutableLiveData(userManager.getUser())

    init {
        executeFlow(countries) {
            val result = authRepository.getCountries()
            val country = when (result) {
                is Resource.Loading -> {
                    Resource.Loading()
                }
                is Resource.Error -> {
                    Resource.Error(result.error)
                }
                is Resource.Success -> {
                    val countryList = countryMapper.transform(result.data)
                    // first throws NoSuchElementException if no mapped country has the user's
                    // address country code, so the list must contain that code.
                    Resource.Success(countryList.first {
                        it.code == userManager.getUser().address.countryCode
                    })
                }
            }
            country
        }
    }

    fun reissueCard() {
        executeFlow(reissueResult) {
            cardRepository.cloudDataSource.reissueCard()
        }
    }

}
