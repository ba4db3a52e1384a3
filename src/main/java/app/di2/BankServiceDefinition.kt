package app.di2

import api.ApiService as ExternalDataSource
import app.network.api.AuthCloudDataSource as BankRepository
import app.scope.Session
import org.koin.core.parameter.ParametersHolder

/**
 * BankRepository wraps the ExternalDataSource resolved from this session.
 */
object BankServiceDefinition : Function2<Session, ParametersHolder, BankRepository> {
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): BankRepository = BankRepository(
        scope.get<ExternalDataSource>()
    )
}
