/*
 * Builds TopUpTradingViewModel from a trading repository, a card repository and a card mapper,
 * each resolved from the Koin scope by the type of its named parameter.
 */
package app.di2

import app.presentation.topup.TopUpTradingViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object TopUpTradingViewModelDef : Lambda<TopUpTradingViewModel>(2), Function2<Scope, ParametersHolder, TopUpTradingViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): TopUpTradingViewModel {
        return TopUpTradingViewModel(tradingRepository = scope.get(), cardRepository = scope.get(), cardMapper = scope.get())
    }
}
