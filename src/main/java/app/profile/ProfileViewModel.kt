package app.profile

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.auth.AuthSession
import app.base.BaseViewModel
import app.data.repository.AuthRepository
import app.data.repository.ProfileDataHolder
import app.mqtt.MqttClient
import app.registration.state.RegistrationState
import app.security.SecureSessionStore
import app.user.UserManager
import com.landarix.nagapay.presentation.entity.User
import com.landarix.nagapay.presentation.manager.analytics.reporter.AnalyticsReporter
import naga.api.Resource

/**
 * The profile tab: the signed-in user, the photo upload and the logout. Built by Koin
 * (app/di2/AnalyticsViewModelDefinition) with its nine dependencies in this order.
 */
class ProfileViewModel(
    val authRepository: AuthRepository,
    val userManager: UserManager,
    val profileDataHolder: ProfileDataHolder,
    preferenceManager: SecureSessionStore,
    registrationState: RegistrationState,
    tokenManager: AuthSession,
    val context: Context,
    mqttClient: MqttClient,
    val analytics: AnalyticsReporter,
) : BaseViewModel() {

    /** Result of the last profile photo upload (UploadUserImageCoroutine). */
    val uploadState = MutableLiveData<Resource<Unit>>()

    /** Result of the logout the confirmation dialog starts (LogOutConfirmListener). */
    val logoutState = MutableLiveData<Resource<Unit>>()

    /** The signed-in user as the session holds it; empty while no user is stored. */
    val userState = MutableLiveData<Resource<User>>().apply {
        if (userManager.hasUser()) value = Resource.Success(userManager.currentUser())
    }

    /** The session the screen reads the user and the photo's cache key from. */
    val userSession = UserSession(userManager)

    /** The context the user's image URL is built with. */
    val imageKey: Context get() = context

    // The per-session stores a logout clears.
    val imageCache = ClearOnLogout(registrationState::clear)
    val dataCache = ClearOnLogout(preferenceManager::clear)
    val listCache = ClearOnLogout(tokenManager::clear)

    /** Whether the MQTT connection stays up for this session; a logout sets it to false. */
    val authState = MqttSessionSwitch(mqttClient)

    class UserSession(private val userManager: UserManager) {
        fun currentUser(): User = userManager.currentUser()

        /** Key of the user's photo in the image cache: changes whenever the profile was updated. */
        fun cacheKey(): Long = userManager.lastUpdate
    }

    class ClearOnLogout(private val action: () -> Unit) {
        fun clear() = action()
    }

    class MqttSessionSwitch(private val mqttClient: MqttClient) {
        /** false tears the connection down without reconnecting. */
        fun set(connected: Boolean) = mqttClient.setAutoReconnect(connected)
    }
}
