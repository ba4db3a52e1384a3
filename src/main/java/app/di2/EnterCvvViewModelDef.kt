/*
 * Builds EnterCVVViewModel with a card repository resolved from the Koin scope. Resolution throws
 * if no definition matches that parameter's type.
 */
package app.di2

import entercvv.EnterCVVViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object EnterCvvViewModelDef : Lambda<EnterCVVViewModel>(2), Function2<Scope, ParametersHolder, EnterCVVViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): EnterCVVViewModel {
        return EnterCVVViewModel(cardRepository = scope.get())
    }
}
