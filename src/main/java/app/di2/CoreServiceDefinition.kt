/*
 * Gives the container a SecureAuthSession backed by the session's SecureSessionStore.
 */
package app.di2

import app.auth.SecureAuthSession
import app.security.SecureSessionStore
import app.scope.Session
import org.koin.core.parameter.ParametersHolder

/**
 * SecureAuthSession is constructed with SecureSessionStore as its only dependency.
 */
object CoreServiceDefinition : Function2<Session, ParametersHolder, SecureAuthSession> {
    /**
     * Each call builds a new SecureAuthSession. Whether these share one store depends on how
     * SecureSessionStore is bound.
     */
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): SecureAuthSession = SecureAuthSession(
        scope.get<SecureSessionStore>()
    )
}
