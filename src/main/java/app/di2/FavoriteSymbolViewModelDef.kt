package app.di2

import app.investments.InvestmentsViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

internal object FavoriteSymbolViewModelDef : Lambda<InvestmentsViewModel>(2), Function2<Scope, nk.a_2, InvestmentsViewModel> {
    override fun invoke(scope: Scope, params: nk.a_2): InvestmentsViewModel {
        // Builds InvestmentsViewModel from the trading repository plus the order and
        // favourite-symbol mappers.
        return InvestmentsViewModel(tradingRepository = scope.get(), orderMapper = scope.get(), symbolMapper = scope.get())
    }
}
