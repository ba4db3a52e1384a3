package app.di2

import app.di2.data.repository.UserRepository
import app.di2.security.SessionManager
import app.di2.trader.TraderViewModel
import app.scope.Session
import com.landarix.nagapay.presentation.entity.mapper.TraderMapper
import org.koin.core.parameter.ParametersHolder

/**
 * Produces a TraderViewModel from the user repository, TraderMapper and SessionManager, in that
 * positional order.
 */
object TraderViewModelDefinition : Function2<Session, ParametersHolder, TraderViewModel> {
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): TraderViewModel = TraderViewModel(
        scope.get<UserRepository>(),
        scope.get<TraderMapper>(),
        scope.get<SessionManager>()
    )
}
