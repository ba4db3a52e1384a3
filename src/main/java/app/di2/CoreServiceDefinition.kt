package app.di2

import app.auth.SecureAuthSession as PreferencesRepository
import app.security.SecureSessionStore as SessionManager
import app.scope.Session
import org.koin.core.parameter.ParametersHolder

/**
 * PreferencesRepository is constructed with SessionManager as its only dependency.
 */
object CoreServiceDefinition : Function2<Session, ParametersHolder, PreferencesRepository> {
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): PreferencesRepository = PreferencesRepository(
        scope.get<SessionManager>()
    )
}
