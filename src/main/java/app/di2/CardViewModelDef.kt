package app.di2

import app.topup.addmoney.AddMoneyViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

internal object CardViewModelDef : Lambda<AddMoneyViewModel>(2), Function2<Scope, nk.a_2, AddMoneyViewModel> {
    override fun invoke(scope: Scope, params: nk.a_2): AddMoneyViewModel {
        // Builds AddMoneyViewModel. Its five lookups run left to right, and the first unregistered
        // type stops construction.
        return AddMoneyViewModel(tradingRepo = scope.get(), userManager = scope.get(), cardRepository = scope.get(), cloudSourceHolder = scope.get(), cardMapper = scope.get())
    }
}
