package app.di2

import api.ApiService
import app.transactions.CardCloudDataSource
import app.scope.Session
import org.koin.core.parameter.ParametersHolder

/**
 * CardCloudDataSource is built on the same ApiService type as the bank and trading
 * repositories.
 */
object TransactionServiceDefinition : Function2<Session, ParametersHolder, CardCloudDataSource> {
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): CardCloudDataSource = CardCloudDataSource(
        scope.get<ApiService>()
    )
}
