/*
 * Builds a RenlaToMethodViewModel from a UserManager and a TradingRepository, each taken from
 * scope.a and cast to its type.
 */
package app.di2

import app.data.repository.TradingRepository
import app.renlato.RenlaToMethodViewModel
import kotlin.jvm.internal.Lambda
import app.user.UserManager
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object RenlaToMethodViewModelDefinition : Lambda<RenlaToMethodViewModel>(2), Function2<Scope, ParametersHolder, RenlaToMethodViewModel> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): RenlaToMethodViewModel {
            // Both arguments are named, so the order of the lines does not matter. The
            // ParametersHolder is ignored.
            return RenlaToMethodViewModel(
                userManager = scope.a(UserManager::class, null, null) as UserManager,
                tradingRepository = scope.a(TradingRepository::class, null, null) as TradingRepository,
            )
        }
    }
