package app.di2

import app.auth.AuthSession
import app.data.repository.AuthRepository
import app.verifysms.VerifySmsViewModel
import org.koin.core.definition.Definition

/**
 * Builds VerifySmsViewModel from the container's AuthRepository and AuthSession.
 */
val AccountViewModelDefinition: Definition<Any> = {
    VerifySmsViewModel(
        get<AuthRepository>(),
        get<AuthSession>()
    )
}
