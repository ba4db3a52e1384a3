/*
 * Builds UserCurrencyViewModel with just a user manager resolved from the Koin scope. The lookup
 * throws if no matching definition is registered.
 */
package app.di2

import currency.UserCurrencyViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object UserCurrencyViewModelDef : Lambda<UserCurrencyViewModel>(2), Function2<Scope, ParametersHolder, UserCurrencyViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserCurrencyViewModel {
        return UserCurrencyViewModel(userManager = scope.get())
    }
}
