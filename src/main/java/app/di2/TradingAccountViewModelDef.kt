/*
 * Builds InvestRootViewModel from seven dependencies resolved from the Koin scope: preferences,
 * user, MQTT, auth, trading data and two trading account mappers.
 */
package app.di2

import app.invest.InvestRootViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object TradingAccountViewModelDef : Lambda<InvestRootViewModel>(2), Function2<Scope, ParametersHolder, InvestRootViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): InvestRootViewModel {
        // The lookups run in the order written, so a missing later type is reported only after the
        // earlier ones have resolved.
        return InvestRootViewModel(
            preferenceManager = scope.get(),
            userManager = scope.get(),
            mqttManager = scope.get(),
            authRepository = scope.get(),
            tradingRepository = scope.get(),
            tradingAccountMapper = scope.get(),
            tradingAccountDynamicDataMapper = scope.get(),
        )
    }
}
