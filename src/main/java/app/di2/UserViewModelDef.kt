package app.di2

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import userViewModel.UserViewModel

internal object UserViewModelDef : Lambda<UserViewModel>(2), Function2<Scope, nk.a_2, UserViewModel> {
    override fun invoke(scope: Scope, params: nk.a_2): UserViewModel {
        // Depends only on userManager, which is resolved from the calling scope.
        return UserViewModel(userManager = scope.get())
    }
}
