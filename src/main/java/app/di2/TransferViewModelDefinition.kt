/*
 * Builds an AuthStatusViewModel from the SecureSessionStore and AuthSession, passed positionally
 * in constructor order.
 */
package app.di2

import app.auth.AuthSession
import app.navigation3.AuthStatusViewModel
import app.security.SecureSessionStore
import org.koin.core.definition.Definition

val TransferViewModelDefinition: Definition<AuthStatusViewModel> = {
    AuthStatusViewModel(
        get<SecureSessionStore>(),
        get<AuthSession>()
    )
}
