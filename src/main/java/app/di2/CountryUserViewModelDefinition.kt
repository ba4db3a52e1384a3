package app.di2

import app.auth.AuthSession as PreferencesStore
import app.data.repository.AuthRepository as AccountRepository
import registration.chat.RegistrationChatStepFactory as ProfileRepository
import app.registration.chat.RegistrationChatViewModel as UserProfileViewModel
import app.registration.state.RegistrationState as LeaderboardApi
import app.security.SecureSessionStore as SessionManager
import app.scope.Session
import app.util.IntentUtils
import com.landarix.nagapay.presentation.entity.mapper.CountryMapper
import com.landarix.nagapay.presentation.entity.mapper.UserMapper
import org.koin.core.parameter.ParametersHolder

/**
 * Produces a UserProfileViewModel. The context comes first and is obtained through IntentUtils.
 * The ProfileRepository it receives is resolved from the session, so it is built by whatever
 * definition is bound for that type.
 */
object CountryUserViewModelDefinition : Function2<Session, ParametersHolder, UserProfileViewModel> {
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): UserProfileViewModel = UserProfileViewModel(
        IntentUtils.getContext(scope),
        scope.get<ProfileRepository>(),
        scope.get<AccountRepository>(),
        scope.get<SessionManager>(),
        scope.get<LeaderboardApi>(),
        scope.get<PreferencesStore>(),
        scope.get<CountryMapper>(),
        scope.get<UserMapper>()
    )
}
