package app.di2

import app.data.repository.TradingRepository
import app.renlato.RenlaToMethodViewModel
import kotlin.jvm.internal.Lambda
import app.user.UserManager

internal object RenlaToMethodViewModelDefinition : Lambda<RenlaToMethodViewModel>(2), Function2<qk.a_2, nk.a_2, RenlaToMethodViewModel> {
        override fun invoke(scope: qk.a_2, parameters: nk.a_2): RenlaToMethodViewModel {
            // UserManager is resolved before TradingRepository; the trailing comma after the last
            // argument is allowed by Kotlin and changes nothing.
            return RenlaToMethodViewModel(
                userManager = scope.a(UserManager::class, null, null) as UserManager,
                tradingRepository = scope.a(TradingRepository::class, null, null) as TradingRepository,
            )
        }
    }
