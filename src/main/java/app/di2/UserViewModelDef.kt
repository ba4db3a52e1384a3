/*
 * Builds UserViewModel from the user manager that Koin resolves from the scope by the type of the
 * userManager parameter.
 */
package app.di2

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import userViewModel.UserViewModel
import org.koin.core.parameter.ParametersHolder

internal object UserViewModelDef : Lambda<UserViewModel>(2), Function2<Scope, ParametersHolder, UserViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserViewModel {
        return UserViewModel(userManager = scope.get())
    }
}
