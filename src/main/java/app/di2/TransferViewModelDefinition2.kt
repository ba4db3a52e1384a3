package app.di2

import app.di2.auth.PreferencesStore
import app.di2.data.repository.AccountRepository
import app.di2.data.repository.OrderRepository
import app.di2.navigation2.DashboardViewModel
import app.di2.security.SessionManager
import api.ApiService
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
