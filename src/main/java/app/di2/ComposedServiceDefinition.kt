package app.di2

import app.data.repository.AuthRepository
import registration.chat.RegistrationChatStepFactory
import app.registration.state.RegistrationState
import app.security.SecureSessionStore
import app.user.UserManager
import app.scope.Session
import app.util.IntentUtils
import com.landarix.nagapay.presentation.entity.mapper.UserMapper
import com.landarix.nagapay.presentation.manager.analytics.reporter.AnalyticsReporter
import org.koin.core.parameter.ParametersHolder

/**
 * Builds a RegistrationChatStepFactory. The context comes from IntentUtils.getContext(scope) and not from
 * scope.get. The other arguments are passed by position, so their order must follow the
 * constructor's parameter order.
 */
object ComposedServiceDefinition : Function2<Session, ParametersHolder, RegistrationChatStepFactory> {
    // The last constructor parameter keeps its default value.
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): RegistrationChatStepFactory = RegistrationChatStepFactory(
        IntentUtils.getContext(scope),
        scope.get<AuthRepository>(),
        scope.get<RegistrationState>(),
        scope.get<UserManager>(),
        scope.get<SecureSessionStore>(),
        scope.get<AnalyticsReporter>(),
        scope.get<UserMapper>()
    )
}
