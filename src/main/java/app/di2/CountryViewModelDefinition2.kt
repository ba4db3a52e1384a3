/*
 * Builds a RegisteredAddressViewModel from the auth repository, address fetcher, country mapper
 * and registration state.
 */
package app.di2

import app.data.repository.AuthRepository
import app.place.address.AddressFetcher
import app.registration.state.RegistrationState
import com.landarix.nagapay.presentation.entity.mapper.CountryMapper
import navigation.registration.RegisteredAddressViewModel
import org.koin.core.definition.Definition

/**
 * Arguments are positional, so their order must match the RegisteredAddressViewModel constructor.
 */
val CountryViewModelDefinition2: Definition<RegisteredAddressViewModel> = {
    RegisteredAddressViewModel(
        get<AuthRepository>(),
        get<AddressFetcher>(),
        get<CountryMapper>(),
        get<RegistrationState>()
    )
}
