package app.di2

import app.data.repository.TradingRepository as UserRepository
import app.security.SecureSessionStore as SessionManager
import app.trader.TraderDetailsViewModel as TraderViewModel
import app.scope.Session
import com.landarix.nagapay.presentation.entity.mapper.TraderMapper
import org.koin.core.parameter.ParametersHolder

/**
 * Produces a TraderViewModel from the user repository and TraderMapper, in that positional order.
 */
object TraderViewModelDefinition : Function2<Session, ParametersHolder, TraderViewModel> {
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): TraderViewModel = TraderViewModel(
        scope.get<UserRepository>(),
        scope.get<TraderMapper>()
    )
}
