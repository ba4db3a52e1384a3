package app.di2

import api.ApiService
import app.support.SupportViewModel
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
