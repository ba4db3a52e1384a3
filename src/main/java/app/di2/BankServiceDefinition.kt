package app.di2

import app.di2.naga.api.ExternalDataSource
import app.di2.network.api.BankRepository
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
