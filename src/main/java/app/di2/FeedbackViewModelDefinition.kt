/*
 * Builds a UserManagerViewModel on demand from the session's UserManager.
 */
package app.di2

import app.user.UserManager
import app.user.base.UserManagerViewModel
import app.scope.Session
import org.koin.core.parameter.ParametersHolder

/**
 * UserManagerViewModel needs only UserManager from the session.
 */
object FeedbackViewModelDefinition : Function2<Session, ParametersHolder, UserManagerViewModel> {
    /**
     * parametersHolder is unused, and each call makes a new view model around the looked-up
     * UserManager.
     */
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): UserManagerViewModel = UserManagerViewModel(
        scope.get<UserManager>()
    )
}
