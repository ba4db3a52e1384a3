package app.di2

import app.auth.AuthSession
import app.data.repository.AuthRepository
import app.auth2.MFAViewModel
import org.koin.core.definition.Definition

/**
 * Builds MFAViewModel from the container's AuthRepository and AuthSession.
 */
val FinancialViewModelDefinition: Definition<MFAViewModel> = {
    MFAViewModel(
        get<AuthRepository>(),
        get<AuthSession>()
    )
}
