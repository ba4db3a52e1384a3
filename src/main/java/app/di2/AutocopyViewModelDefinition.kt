package app.di2

import app.data.repository.TradingRepository as UserRepository
import app.security.SecureSessionStore as SessionManager
import app.ui.callbacks.ManageAutocopyViewModel as AutocopyViewModel
import app.scope.Session
import com.landarix.nagapay.presentation.entity.mapper.AutocopyUserMapper
import org.koin.core.parameter.ParametersHolder

/**
 * Produces an AutocopyViewModel. SessionManager is the last constructor argument, after the
 * repository and mapper.
 */
object AutocopyViewModelDefinition : Function2<Session, ParametersHolder, AutocopyViewModel> {
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): AutocopyViewModel = AutocopyViewModel(
        scope.get<UserRepository>(),
        scope.get<AutocopyUserMapper>(),
        scope.get<SessionManager>()
    )
}
