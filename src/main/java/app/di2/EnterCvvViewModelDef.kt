package app.di2

import entercvv.EnterCVVViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

internal object EnterCvvViewModelDef : Lambda<EnterCVVViewModel>(2), Function2<Scope, nk.a_2, EnterCVVViewModel> {
    override fun invoke(scope: Scope, params: nk.a_2): EnterCVVViewModel {
        // Every invoke builds a new EnterCVVViewModel around the repository taken from the scope.
        return EnterCVVViewModel(cardRepository = scope.get())
    }
}
