package app.di2

import app.data.repository.ProfileDataHolder as OrderRepository
import recoveryCodes.RecoveryCodesViewModel as SignalViewModel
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
