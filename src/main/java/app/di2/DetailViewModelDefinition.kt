package app.di2

import autocopy.AutocopyDetailsViewModel as WithdrawViewModel
import app.data.repository.AuthRepository as AccountRepository
import app.data.repository.TradingRepository as UserRepository
import app.security.SecureSessionStore as SessionManager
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
