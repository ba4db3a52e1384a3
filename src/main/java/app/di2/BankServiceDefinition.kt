/*
 * Supplies an AuthCloudDataSource built around the session's ApiService.
 */
package app.di2

import api.ApiService
import app.network.api.AuthCloudDataSource
import app.scope.Session
import org.koin.core.parameter.ParametersHolder

/**
 * AuthCloudDataSource wraps the ApiService resolved from this session.
 */
object BankServiceDefinition : Function2<Session, ParametersHolder, AuthCloudDataSource> {
    /**
     * Caller parameters are ignored, and each call wraps whatever ApiService the session returns.
     */
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): AuthCloudDataSource = AuthCloudDataSource(
        scope.get<ApiService>()
    )
}
