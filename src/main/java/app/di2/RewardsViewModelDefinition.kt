package app.di2

import app.auth.navigation.EnterPasswordViewModel as RewardsViewModel
import app.auth.AuthSession as PreferencesStore
import app.data.repository.AuthRepository as AccountRepository
import app.registration.state.RegistrationState as LeaderboardApi
import app.security.SecureSessionStore as SessionManager
import app.user.UserManager as ApiService
import app.scope.Session
import app.util.IntentUtils
import com.landarix.nagapay.presentation.entity.mapper.UserMapper
import com.landarix.nagapay.presentation.manager.analytics.reporter.AnalyticsReporter
import org.koin.core.parameter.ParametersHolder

/**
 * Produces a RewardsViewModel. The context is the last argument here, not the first. The seven
 * session lookups run left to right before construction.
 */
object RewardsViewModelDefinition : Function2<Session, ParametersHolder, RewardsViewModel> {
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): RewardsViewModel = RewardsViewModel(
        scope.get<AccountRepository>(),
        scope.get<PreferencesStore>(),
        scope.get<SessionManager>(),
        scope.get<ApiService>(),
        scope.get<LeaderboardApi>(),
        scope.get<UserMapper>(),
        scope.get<AnalyticsReporter>(),
        IntentUtils.getContext(scope)
    )
}
