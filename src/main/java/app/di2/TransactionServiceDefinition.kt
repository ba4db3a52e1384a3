package app.di2

import api.ApiService as ExternalDataSource
import app.transactions.CardCloudDataSource as TransactionRepository
import app.scope.Session
import org.koin.core.parameter.ParametersHolder

/**
 * TransactionRepository is built on the same ExternalDataSource type as the bank and trading
 * repositories.
 */
object TransactionServiceDefinition : Function2<Session, ParametersHolder, TransactionRepository> {
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): TransactionRepository = TransactionRepository(
        scope.get<ExternalDataSource>()
    )
}
