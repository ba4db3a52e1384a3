package app.di2

import app.data.repository.AuthRepository as AccountRepository
import registration.chat.RegistrationChatStepFactory as ProfileRepository
import app.registration.state.RegistrationState as LeaderboardApi
import app.security.SecureSessionStore as SessionManager
import app.user.UserManager as ApiService
import app.scope.Session
import app.util.IntentUtils
import com.landarix.nagapay.presentation.entity.mapper.UserMapper
import com.landarix.nagapay.presentation.manager.analytics.reporter.AnalyticsReporter
import org.koin.core.parameter.ParametersHolder

/**
 * Builds a ProfileRepository. The context comes from IntentUtils.getContext(scope) and not from
 * scope.get. The other arguments are passed by position, so their order must follow the
 * constructor's parameter order.
 */
object ComposedServiceDefinition : Function2<Session, ParametersHolder, ProfileRepository> {
    // The last constructor parameter keeps its default value.
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): ProfileRepository = ProfileRepository(
        IntentUtils.getContext(scope),
        scope.get<AccountRepository>(),
        scope.get<LeaderboardApi>(),
        scope.get<ApiService>(),
        scope.get<SessionManager>(),
        scope.get<AnalyticsReporter>(),
        scope.get<UserMapper>()
    )
}
