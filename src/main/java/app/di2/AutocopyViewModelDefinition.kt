/*
 * Builds a ManageAutocopyViewModel from three session lookups each time this definition runs.
 */
package app.di2

import app.data.repository.TradingRepository
import app.security.SecureSessionStore
import app.ui.callbacks.ManageAutocopyViewModel
import app.scope.Session
import com.landarix.nagapay.presentation.entity.mapper.AutocopyUserMapper
import org.koin.core.parameter.ParametersHolder

/**
 * Produces a ManageAutocopyViewModel. SecureSessionStore is the last constructor argument, after the
 * repository and mapper.
 */
object AutocopyViewModelDefinition : Function2<Session, ParametersHolder, ManageAutocopyViewModel> {
    /**
     * parametersHolder is never read, so values passed at the call site do not reach the view
     * model.
     */
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): ManageAutocopyViewModel = ManageAutocopyViewModel(
        scope.get<TradingRepository>(),
        scope.get<AutocopyUserMapper>(),
        scope.get<SecureSessionStore>()
    )
}
