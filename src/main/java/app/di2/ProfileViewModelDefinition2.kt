/*
 * Produces a RecoveryCodesViewModel each time the container resolves it.
 */
package app.di2

import app.data.repository.ProfileDataHolder
import recoveryCodes.RecoveryCodesViewModel
import app.scope.Session
import org.koin.core.parameter.ParametersHolder

/**
 * RecoveryCodesViewModel depends only on ProfileDataHolder, resolved from this session.
 */
object ProfileViewModelDefinition2 : Function2<Session, ParametersHolder, RecoveryCodesViewModel> {
    /**
     * Only the session's ProfileDataHolder is used. parametersHolder is ignored, so
     * caller-supplied values never reach the view model.
     */
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): RecoveryCodesViewModel = RecoveryCodesViewModel(
        scope.get<ProfileDataHolder>()
    )
}
