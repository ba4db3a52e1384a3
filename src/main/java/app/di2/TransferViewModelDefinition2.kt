package app.di2

import app.auth.AuthSession as PreferencesStore
import app.data.repository.AuthRepository as AccountRepository
import app.data.repository.ProfileDataHolder as OrderRepository
import app.navigation2.AuthViewModel as DashboardViewModel
import app.security.SecureSessionStore as SessionManager
import app.user.UserManager as ApiService
import app.scope.Session
import org.koin.core.parameter.ParametersHolder

/**
 * Produces a DashboardViewModel. The five dependencies are resolved from the session in
 * constructor order, starting with SessionManager.
 */
object TransferViewModelDefinition2 : Function2<Session, ParametersHolder, DashboardViewModel> {
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): DashboardViewModel = DashboardViewModel(
        scope.get<SessionManager>(),
        scope.get<AccountRepository>(),
        scope.get<ApiService>(),
        scope.get<OrderRepository>(),
        scope.get<PreferencesStore>()
    )
}
