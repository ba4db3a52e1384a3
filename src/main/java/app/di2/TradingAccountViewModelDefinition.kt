/*
 * Builds a TradingAccountViewModel from six objects taken from scope.a and cast to their types.
 * They are an AuthRepository, a SecureSessionStore passed as preferenceManager, a
 * TradingRepository, a TradingAccountMapper, a CloudSourceHolder passed as payRepository, and a
 * UserManager.
 */
package app.di2

import app.data.repository.AuthRepository
import app.data.repository.CloudSourceHolder
import app.data.repository.TradingRepository
import app.security.SecureSessionStore
import app.tradingaccount.TradingAccountViewModel
import com.landarix.nagapay.presentation.entity.mapper.TradingAccountMapper
import kotlin.jvm.internal.Lambda
import app.user.UserManager
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object TradingAccountViewModelDefinition : Lambda<TradingAccountViewModel>(2), Function2<Scope, ParametersHolder, TradingAccountViewModel> {
    override fun invoke(scope: Scope, p: ParametersHolder): TradingAccountViewModel {
        // Every argument is named, so these lines can be reordered freely. A mistyped result from
        // scope.a fails here with ClassCastException before the view model exists, and the
        // parameter p is never read.
        return TradingAccountViewModel(
            authRepository = scope.a(AuthRepository::class, null, null) as AuthRepository,
            preferenceManager = scope.a(SecureSessionStore::class, null, null) as SecureSessionStore,
            tradingRepository = scope.a(TradingRepository::class, null, null) as TradingRepository,
            tradingAccountMapper = scope.a(TradingAccountMapper::class, null, null) as TradingAccountMapper,
            payRepository = scope.a(CloudSourceHolder::class, null, null) as CloudSourceHolder,
            userManager = scope.a(UserManager::class, null, null) as UserManager
        )
    }
}
