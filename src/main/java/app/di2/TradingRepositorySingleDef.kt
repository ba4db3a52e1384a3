/*
 * Builds TradingRepository with only a cloud data source, which Koin resolves from the scope by
 * type each time this definition is invoked.
 */
package app.di2

import app.data.repository.TradingRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object TradingRepositorySingleDef : Lambda<TradingRepository>(2), Function2<Scope, ParametersHolder, TradingRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): TradingRepository {
        return TradingRepository(cloudDataSource = scope.get())
    }
}
