/*
 * Builds a ProfileViewModel from eight dependencies resolved from Koin plus the application
 * Context, so no collaborator is constructed here.
 */
package app.di2

import app.auth.AuthSession
import app.data.repository.AuthRepository
import app.data.repository.ProfileDataHolder
import app.mqtt.MqttClient
import app.profile.ProfileViewModel
import app.registration.state.RegistrationState
import app.security.SecureSessionStore
import app.user.UserManager
import com.landarix.nagapay.presentation.manager.analytics.reporter.AnalyticsReporter
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

/**
 * Arguments are positional and must follow the constructor order; androidContext() fails unless
 * Koin was started with a Context.
 */
val AnalyticsViewModelDefinition: Definition<ProfileViewModel> = {
    ProfileViewModel(
        get<AuthRepository>(),
        get<UserManager>(),
        get<ProfileDataHolder>(),
        get<SecureSessionStore>(),
        get<RegistrationState>(),
        get<AuthSession>(),
        androidContext(),
        get<MqttClient>(),
        get<AnalyticsReporter>()
    )
}
