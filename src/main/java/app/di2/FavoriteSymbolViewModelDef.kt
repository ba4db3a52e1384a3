/*
 * Builds InvestmentsViewModel from a trading repository, an order mapper and a symbol mapper, each
 * of which Koin looks up in the scope by its declared parameter type.
 */
package app.di2

import app.investments.InvestmentsViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object FavoriteSymbolViewModelDef : Lambda<InvestmentsViewModel>(2), Function2<Scope, ParametersHolder, InvestmentsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): InvestmentsViewModel {
        return InvestmentsViewModel(tradingRepository = scope.get(), orderMapper = scope.get(), symbolMapper = scope.get())
    }
}
