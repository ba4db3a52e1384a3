/*
 * Builds an EnterPasswordViewModel from the SecureSessionStore and AuthRepository, in that
 * constructor order.
 */
package app.di2

import app.data.repository.AuthRepository
import app.passwordflow.EnterPasswordViewModel
import app.security.SecureSessionStore
import org.koin.core.definition.Definition

val PortfolioViewModelDefinition: Definition<EnterPasswordViewModel> = {
    EnterPasswordViewModel(
        get<SecureSessionStore>(),
        get<AuthRepository>()
    )
}
