/*
 * Backs a registration address screen: it exposes the current registration, loads the country list
 * once at construction and fetches an address on request. Countries come from the repository, are
 * mapped by countryMapper and, only on success, appended to countries, while the wrapped result
 * goes through execute into a local LiveData. loadRegisteredAddress publishes Loading on
 * addressState first, then Success with the address the fetcher passes to its callback in
 * viewModelScope.
 */
package navigation.registration

import app.place.address.AddressFetcher
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.repository.AuthRepository
import app.base.BaseViewModel
import com.landarix.nagapay.presentation.entity.Country
import com.landarix.nagapay.presentation.entity.Registration
import com.landarix.nagapay.presentation.entity.RegistrationAddress
import com.landarix.nagapay.presentation.entity.mapper.CountryMapper
import app.kyc.SingleLiveEvent
import app.registration.state.RegistrationState
import app.registration.state.getRegistration
import naga.api.Resource

class RegisteredAddressViewModel(val authRepository: AuthRepository,
                                 val addressHelper: AddressFetcher,
                                 val countryMapper: CountryMapper,
                                 val registrationManager: RegistrationState) : BaseViewModel() {

    /**
     * Seeded once from the registration state at construction; this class never refreshes it from
     * that state afterwards.
     */
    val registration = MutableLiveData<Registration>(registrationManager.getRegistration())
    val addressState = SingleLiveEvent<Resource<RegistrationAddress>>()
    val countries = ArrayList<Country>()

    init {

        val states = MutableLiveData<Resource<ArrayList<Country>>>()

        execute(states) {
            // Each case is rewrapped so Success data can be mapped, while Loading and Error carry
            // over unconverted.
            val result: Resource<ArrayList<Country>> = when (val resource = authRepository.getCountries()) {
                is Resource.Loading -> Resource.Loading()
                is Resource.Error -> Resource.Error(resource.error)
                is Resource.Success -> Resource.Success(countryMapper.transform(resource.data))
            }
            // Only a successful load fills the country list
            if (result is Resource.Success) {
                countries.addAll(result.data)
            }
            result
        }
    }

    fun loadRegisteredAddress() {
        addressState.value = Resource.Loading()
        addressHelper.fetchAddress(viewModelScope) {
            addressState.value = Resource.Success(it)
        }
    }
}
