package app.di2

import app.auth.AuthSession
import app.data.repository.AuthRepository
import app.data.repository.ProfileDataHolder
import app.navigation2.AuthViewModel
import app.security.SecureSessionStore
import app.user.UserManager
import app.scope.Session
import org.koin.core.parameter.ParametersHolder

/**
 * Produces an AuthViewModel. The five dependencies are resolved from the session in
 * constructor order, starting with SecureSessionStore.
 */
object TransferViewModelDefinition2 : Function2<Session, ParametersHolder, AuthViewModel> {
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): AuthViewModel = AuthViewModel(
        scope.get<SecureSessionStore>(),
        scope.get<AuthRepository>(),
        scope.get<UserManager>(),
        scope.get<ProfileDataHolder>(),
        scope.get<AuthSession>()
    )
}
