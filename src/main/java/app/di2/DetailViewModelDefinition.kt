/*
 * Builds an AutocopyDetailsViewModel from three session lookups whenever this definition runs.
 */
package app.di2

import autocopy.AutocopyDetailsViewModel
import app.data.repository.AuthRepository
import app.data.repository.TradingRepository
import app.security.SecureSessionStore
import app.scope.Session
import org.koin.core.parameter.ParametersHolder

/**
 * Produces an AutocopyDetailsViewModel. SecureSessionStore comes first, then the account and user
 * repositories.
 */
object DetailViewModelDefinition : Function2<Session, ParametersHolder, AutocopyDetailsViewModel> {
    /**
     * The lookups are evaluated in argument order, store first. parametersHolder is never read, so
     * nothing from the caller affects the result.
     */
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): AutocopyDetailsViewModel = AutocopyDetailsViewModel(
        scope.get<SecureSessionStore>(),
        scope.get<AuthRepository>(),
        scope.get<TradingRepository>()
    )
}
