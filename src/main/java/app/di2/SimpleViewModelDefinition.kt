package app.di2

import app.auth.AuthSession
import app.profile.mfa.TokenViewModel
import app.scope.Session
import org.koin.core.parameter.ParametersHolder

/**
 * TokenViewModel depends only on AuthSession, resolved from this session.
 */
object SimpleViewModelDefinition : Function2<Session, ParametersHolder, TokenViewModel> {
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): TokenViewModel = TokenViewModel(
        scope.get<AuthSession>()
    )
}
