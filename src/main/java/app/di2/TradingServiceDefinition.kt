package app.di2

import app.data.repository.TradingRepository
import app.di2.naga.api.ExternalDataSource
import app.scope.Session
import org.koin.core.parameter.ParametersHolder

/**
 * TradingRepository wraps the ExternalDataSource resolved from this session.
 */
object TradingServiceDefinition : Function2<Session, ParametersHolder, TradingRepository> {
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): TradingRepository = TradingRepository(
        scope.get<ExternalDataSource>()
    )
}
