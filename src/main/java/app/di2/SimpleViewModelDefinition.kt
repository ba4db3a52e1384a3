package app.di2

import app.auth.AuthSession as PreferencesStore
import app.profile.mfa.TokenViewModel as SettingsViewModel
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
