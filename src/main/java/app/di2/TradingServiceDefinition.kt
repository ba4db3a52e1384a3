/*
 * Supplies a TradingCloudDataSource that wraps the session's ApiService.
 */
package app.di2

import app.datasource.trading.TradingCloudDataSource
import api.ApiService
import app.scope.Session
import org.koin.core.parameter.ParametersHolder

/**
 * TradingCloudDataSource wraps the ApiService resolved from this session.
 */
object TradingServiceDefinition : Function2<Session, ParametersHolder, TradingCloudDataSource> {
    /**
     * Every call makes a new data source from the looked-up ApiService, and parametersHolder is
     * never read.
     */
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): TradingCloudDataSource = TradingCloudDataSource(
        scope.get<ApiService>()
    )
}
