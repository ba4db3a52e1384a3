package app.di2

import app.auth.AuthSession
import app.data.repository.AuthRepository
import registration.chat.RegistrationChatStepFactory
import app.registration.chat.RegistrationChatViewModel
import app.registration.state.RegistrationState
import app.security.SecureSessionStore
import app.scope.Session
import app.util.IntentUtils
import com.landarix.nagapay.presentation.entity.mapper.CountryMapper
import com.landarix.nagapay.presentation.entity.mapper.UserMapper
import org.koin.core.parameter.ParametersHolder

/**
 * Produces a RegistrationChatViewModel. The context comes first and is obtained through IntentUtils.
 * The RegistrationChatStepFactory it receives is resolved from the session, so it is built by whatever
 * definition is bound for that type.
 */
object CountryUserViewModelDefinition : Function2<Session, ParametersHolder, RegistrationChatViewModel> {
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): RegistrationChatViewModel = RegistrationChatViewModel(
        IntentUtils.getContext(scope),
        scope.get<RegistrationChatStepFactory>(),
        scope.get<AuthRepository>(),
        scope.get<SecureSessionStore>(),
        scope.get<RegistrationState>(),
        scope.get<AuthSession>(),
        scope.get<CountryMapper>(),
        scope.get<UserMapper>()
    )
}
