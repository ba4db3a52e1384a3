/*
 * Builds AddMoneyViewModel, whatever the object name suggests, from five dependencies that Koin
 * resolves from the scope.
 */
package app.di2

import app.topup.addmoney.AddMoneyViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object CardViewModelDef : Lambda<AddMoneyViewModel>(2), Function2<Scope, ParametersHolder, AddMoneyViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): AddMoneyViewModel {
        // Arguments are evaluated in the order written, and Koin throws as soon as any of these
        // types has no definition.
        return AddMoneyViewModel(tradingRepository = scope.get(), userManager = scope.get(), cardRepository = scope.get(), payRepository = scope.get(), cardMapper = scope.get())
    }
}
