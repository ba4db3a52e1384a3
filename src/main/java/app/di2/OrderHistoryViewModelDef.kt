/*
 * Builds SeldeMexViewModel from a trading repository and an order history mapper. Koin resolves
 * both from the scope by their declared parameter types.
 */
package app.di2

import app.seldemex.SeldeMexViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object OrderHistoryViewModelDef : Lambda<SeldeMexViewModel>(2), Function2<Scope, ParametersHolder, SeldeMexViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SeldeMexViewModel {
        return SeldeMexViewModel(tradingRepository = scope.get(), orderHistoryMapper = scope.get())
    }
}
