package app.di2

import app.di2.auth.navigation.RewardsViewModel
import app.di2.auth.PreferencesStore
import app.di2.data.repository.AccountRepository
import app.di2.registration.state.LeaderboardApi
import app.di2.security.SessionManager
import api.ApiService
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
