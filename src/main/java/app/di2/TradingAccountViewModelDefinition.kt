package app.di2

import app.data.repository.AuthRepository
import app.data.repository.CloudSourceHolder
import app.data.repository.TradingRepository
import app.security.SecureSessionStore
import app.tradingaccount.TradingAccountViewModel
import com.landarix.nagapay.presentation.entity.mapper.TradingAccountMapper
import kotlin.jvm.internal.Lambda
import app.user.UserManager

internal object TradingAccountViewModelDefinition : Lambda<TradingAccountViewModel>(2), Function2<qk.a_2, nk.a_2, TradingAccountViewModel> {
    override fun invoke(scope: qk.a_2, p: nk.a_2): TradingAccountViewModel {
        // Six dependencies, the most of any view model here. Named arguments run in the order
        // written, so reordering these lines changes which failing lookup surfaces first, not the
        // result.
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
