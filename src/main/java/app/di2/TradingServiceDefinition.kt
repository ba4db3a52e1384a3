package app.di2

import app.datasource.trading.TradingCloudDataSource as TradingRepository
import api.ApiService as ExternalDataSource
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
