/*
 * Binds the RegistrationState interface to a new RegistrationStateImpl, so consumers request only
 * the interface type.
 */
package app.di2

import app.registration.state.RegistrationState
import app.registration.state.RegistrationStateImpl
import org.koin.core.definition.Definition

val DefaultProviderDefinition: Definition<RegistrationState> = {
    RegistrationStateImpl()
}
