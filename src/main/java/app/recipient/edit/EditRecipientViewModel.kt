/*
 * Holds the edit-recipient screen's state: it loads the country list once at creation, answers
 * euro and SEPA checks from the current user, and exposes one-shot events for adding and saving
 * recipients, which the click listener and the action classes drive.
 */
package app.recipient.edit

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.data.repository.AuthRepository
import app.data.repository.CloudSourceHolder
import app.kyc.SepaCountries
import app.kyc.SingleLiveEvent
import app.user.UserManager
import com.landarix.nagapay.presentation.entity.Country
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.Recipient
import com.landarix.nagapay.presentation.entity.mapper.CountryMapper
import com.landarix.nagapay.presentation.entity.mapper.RecipientMapper
import naga.api.Resource

class EditRecipientViewModel(
    private val authRepository: AuthRepository,
    val payRepository: CloudSourceHolder,
    val userRepository: UserManager,
    val recipientMapper: RecipientMapper,
    val countryMapper: CountryMapper
) : BaseViewModel() {

    val countriesLiveData = MutableLiveData<Resource<ArrayList<Country>>>()

    /**
     * Filled only when the country load succeeds, so it stays empty while loading or after an
     * error; the click listener reads it directly.
     */
    val countries = arrayListOf<Country>()

    init {
        executeFlow(countriesLiveData) {
            when (val result = authRepository.getCountries()) {
                is Resource.Loading -> Resource.Loading()
                is Resource.Error -> Resource.Error(result.error)
                is Resource.Success -> {
                    val mapped = countryMapper.transform(result.data)
                    countries.addAll(mapped)
                    Resource.Success(mapped)
                }
            }
        }
    }

    /**
     * Returns false for every country when the user's currency is not EUR, so non-euro users never
     * send an address.
     */
    fun isSepaCountry(country: Country) =
        isEuroUser() && SepaCountries.codes.contains(country.code)

    fun isEuroUser() = userRepository.getUser().contisData.currency == Currency.EUR

    val recipientState = SingleLiveEvent<Resource<Recipient>>()
    val saveState = SingleLiveEvent<Resource<Unit>>()
}
