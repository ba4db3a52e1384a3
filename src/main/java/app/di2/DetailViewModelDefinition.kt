package app.di2

import app.di2.autocopy.WithdrawViewModel
import app.di2.data.repository.AccountRepository
import app.di2.data.repository.UserRepository
import app.di2.security.SessionManager
import app.scope.Session
import org.koin.core.parameter.ParametersHolder

/**
 * Produces a WithdrawViewModel. SessionManager comes first, then the account and user
 * repositories.
 */
object DetailViewModelDefinition : Function2<Session, ParametersHolder, WithdrawViewModel> {
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): WithdrawViewModel = WithdrawViewModel(
        scope.get<SessionManager>(),
        scope.get<AccountRepository>(),
        scope.get<UserRepository>()
    )
}
