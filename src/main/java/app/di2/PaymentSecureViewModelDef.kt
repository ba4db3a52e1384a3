/*
 * Builds MainViewModel, the object name notwithstanding, from seven dependencies resolved from the
 * Koin scope in the order written.
 */
package app.di2

import app.main.MainViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object PaymentSecureViewModelDef : Lambda<MainViewModel>(2), Function2<Scope, ParametersHolder, MainViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): MainViewModel {
        // If any one of these seven types has no definition, Koin throws and no view model is
        // returned.
        return MainViewModel(authRepository = scope.get(), preferenceManager = scope.get(), tokenManager = scope.get(), mqttManager
                                                                                                                = scope.get(),
                             deeplinkManager = scope.get(), paymentSecureMapper = scope.get(), userManager = scope.get())
    }
}
