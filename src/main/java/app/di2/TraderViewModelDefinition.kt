package app.di2

import app.data.repository.TradingRepository
import app.security.SecureSessionStore
import app.trader.TraderDetailsViewModel
import app.scope.Session
import com.landarix.nagapay.presentation.entity.mapper.TraderMapper
import org.koin.core.parameter.ParametersHolder

/**
 * Produces a TraderDetailsViewModel from the user repository and TraderMapper, in that positional order.
 */
object TraderViewModelDefinition : Function2<Session, ParametersHolder, TraderDetailsViewModel> {
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): TraderDetailsViewModel = TraderDetailsViewModel(
        scope.get<TradingRepository>(),
        scope.get<TraderMapper>()
    )
}
