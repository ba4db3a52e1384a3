/*
 * Supplies two Koin definitions for view models: an object that builds AccountViewModel from the
 * AuthSession and UserManager returned by scope.a, and a Definition lambda that builds
 * VerifySmsViewModel through Koin's typed get.
 */
package app.di2

import app.auth.AuthSession
import app.data.repository.AuthRepository
import app.ui.pin.AccountViewModel
import kotlin.jvm.internal.Lambda
import app.user.UserManager
import app.verifysms.VerifySmsViewModel
import org.koin.core.definition.Definition
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object AccountViewModelDefinition : Lambda<AccountViewModel>(2), Function2<Scope, ParametersHolder, AccountViewModel> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): AccountViewModel {
            // The AuthSession is passed as the tokenManager argument, each invoke builds a new
            // view model, and the ParametersHolder is never read.
            return AccountViewModel(
                tokenManager = scope.a(AuthSession::class, null, null) as AuthSession,
                userManager = scope.a(UserManager::class, null, null) as UserManager,
            )
        }
}

/**
 * Builds VerifySmsViewModel from the container's AuthRepository, AuthSession and UserManager.
 */
val VerifySmsViewModelDefinition: Definition<VerifySmsViewModel> = {
    VerifySmsViewModel(
        get<AuthRepository>(),
        get<AuthSession>(),
        get<UserManager>()
    )
}
