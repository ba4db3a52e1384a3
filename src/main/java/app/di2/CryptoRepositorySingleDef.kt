/*
 * Builds CryptoRepository from a trading repository and a cloud data source taken from the Koin
 * scope. Both definitions must be registered before this one runs.
 */
package app.di2

import app.data.repository.CryptoRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object CryptoRepositorySingleDef : Lambda<CryptoRepository>(2), Function2<Scope, ParametersHolder, CryptoRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): CryptoRepository {
        return CryptoRepository(tradingRepository = scope.get(), cloudDataSource = scope.get())
    }
}
