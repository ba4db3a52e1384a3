package app.di2

import currency.UserCurrencyViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

internal object UserCurrencyViewModelDef : Lambda<UserCurrencyViewModel>(2), Function2<Scope, nk.a_2, UserCurrencyViewModel> {
    override fun invoke(scope: Scope, params: nk.a_2): UserCurrencyViewModel {
        // Like UserViewModelDef, this needs only userManager from the scope.
        return UserCurrencyViewModel(userManager = scope.get())
    }
}
