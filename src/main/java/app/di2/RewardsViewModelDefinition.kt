package app.di2

import app.auth.navigation.EnterPasswordViewModel
import app.auth.AuthSession
import app.data.repository.AuthRepository
import app.registration.state.RegistrationState
import app.security.SecureSessionStore
import app.user.UserManager
import app.scope.Session
import app.util.IntentUtils
import com.landarix.nagapay.presentation.entity.mapper.UserMapper
import com.landarix.nagapay.presentation.manager.analytics.reporter.AnalyticsReporter
import org.koin.core.parameter.ParametersHolder

/**
 * Produces an EnterPasswordViewModel. The context is the last argument here, not the first. The seven
 * session lookups run left to right before construction.
 */
object RewardsViewModelDefinition : Function2<Session, ParametersHolder, EnterPasswordViewModel> {
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): EnterPasswordViewModel = EnterPasswordViewModel(
        scope.get<AuthRepository>(),
        scope.get<AuthSession>(),
        scope.get<SecureSessionStore>(),
        scope.get<UserManager>(),
        scope.get<RegistrationState>(),
        scope.get<UserMapper>(),
        scope.get<AnalyticsReporter>(),
        IntentUtils.getContext(scope)
    )
}
