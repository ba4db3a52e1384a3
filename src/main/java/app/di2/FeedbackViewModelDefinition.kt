package app.di2

import app.user.UserManager as ApiService
import app.user.base.UserManagerViewModel as SupportViewModel
import app.scope.Session
import org.koin.core.parameter.ParametersHolder

/**
 * SupportViewModel needs only ApiService from the session.
 */
object FeedbackViewModelDefinition : Function2<Session, ParametersHolder, SupportViewModel> {
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): SupportViewModel = SupportViewModel(
        scope.get<ApiService>()
    )
}
