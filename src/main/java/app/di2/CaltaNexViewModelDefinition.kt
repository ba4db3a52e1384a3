/*
 * Builds a CaltaNexViewModel from a TradingRepository, a TradingAccountMapper and a UserManager,
 * each taken from scope.a and cast to its type. A wrong type from scope.a throws
 * ClassCastException.
 */
package app.di2

import app.data.repository.TradingRepository
import app.caltanex.CaltaNexViewModel
import com.landarix.nagapay.presentation.entity.mapper.TradingAccountMapper
import kotlin.jvm.internal.Lambda
import app.user.UserManager
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object CaltaNexViewModelDefinition : Lambda<CaltaNexViewModel>(2), Function2<Scope, ParametersHolder, CaltaNexViewModel> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): CaltaNexViewModel {
            // The ParametersHolder is ignored, so every instance is built only from objects held
            // by the scope.
            return CaltaNexViewModel(
                tradingRepository = scope.a(TradingRepository::class, null, null) as TradingRepository,
                tradingAccountMapper = scope.a(TradingAccountMapper::class, null, null) as TradingAccountMapper,
                userManager = scope.a(UserManager::class, null, null) as UserManager
            )
        }
    }
