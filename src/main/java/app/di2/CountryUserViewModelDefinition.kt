package app.di2

import app.di2.auth.PreferencesStore
import app.di2.data.repository.AccountRepository
import app.di2.registration.chat.ProfileRepository
import app.di2.registration.chat.UserProfileViewModel
import app.di2.registration.state.LeaderboardApi
import app.di2.security.SessionManager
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
