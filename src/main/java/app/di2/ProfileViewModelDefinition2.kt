package app.di2

import app.di2.data.repository.OrderRepository
import app.di2.recoveryCodes.SignalViewModel
import app.scope.Session
import org.koin.core.parameter.ParametersHolder

/**
 * SignalViewModel depends only on OrderRepository, resolved from this session.
 */
object ProfileViewModelDefinition2 : Function2<Session, ParametersHolder, SignalViewModel> {
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): SignalViewModel = SignalViewModel(
        scope.get<OrderRepository>()
    )
}
