package app.di2

import app.di2.auth.PreferencesStore
import app.di2.profile.mfa.SettingsViewModel
import app.scope.Session
import org.koin.core.parameter.ParametersHolder

/**
 * SettingsViewModel depends only on PreferencesStore, resolved from this session.
 */
object SimpleViewModelDefinition : Function2<Session, ParametersHolder, SettingsViewModel> {
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): SettingsViewModel = SettingsViewModel(
        scope.get<PreferencesStore>()
    )
}
