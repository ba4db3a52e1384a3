/*
 * The view model behind a password-entry screen: on start it picks which prompt to show, then
 * signs in with a password and optional captcha code, refreshes a session, or loads the current
 * user's profile. Each of these network operations runs through execute, which posts a Resource to
 * one of the single-shot live events the screen observes. State is shared through tokenManager,
 * preferenceManager and userManager, which both read and write session data.
 */
package app.auth.navigation

import android.content.Context
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.landarix.nagapay.data.entity.request.LoginRequest
import com.landarix.nagapay.data.entity.request.NotificationDeviceTokenRequest
import com.landarix.nagapay.presentation.entity.NagaPayStatus
import com.landarix.nagapay.presentation.entity.User
import com.landarix.nagapay.presentation.entity.mapper.UserMapper
import com.landarix.nagapay.presentation.manager.analytics.A as AnalyticsHub
import com.landarix.nagapay.presentation.manager.analytics.log
import com.landarix.nagapay.presentation.manager.analytics.reporter.AnalyticsReporter
import kotlin.text.isNullOrBlank as isEmptyOrBlank
import app.base.BaseViewModel
import app.auth.AuthSession
import app.data.repository.AuthRepository
import app.kyc.SingleLiveEvent
import app.extensions.copyWithUnitData
import app.registration.state.RegistrationState
import app.security.SecureSessionStore
import app.user.UserManager
import naga.api.Resource
import app.security.firstName
import app.security.getUserImageUrl
import app.security.hasPin
import app.auth.getAuthInfo
import app.auth.isAccessTokenExpired
import app.auth.getLastActivityTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EnterPasswordViewModel(
    val authRepository: AuthRepository,
    val tokenManager: AuthSession,
    val preferenceManager: SecureSessionStore,
    val userManager: UserManager,
    val registrationManager: RegistrationState,
    val userMapper: UserMapper,
    val analyticsReporter: AnalyticsReporter,
    val context: Context
) : BaseViewModel() {

    private val navArgs: EnterPasswordFragmentArgs by navArgs()

    val loginState: SingleLiveEvent<Resource<Unit>> = SingleLiveEvent()
    val currentUserState: SingleLiveEvent<Resource<User>> = SingleLiveEvent()
    val passwordRecoveryState: SingleLiveEvent<Resource<Unit>> = SingleLiveEvent()
    val refreshSessionState: SingleLiveEvent<Resource<Unit>> = SingleLiveEvent()
    /**
     * These two events carry no data and are set to null because only the emission matters.
     */
    val recoveryPromptEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val passwordPromptEvent: SingleLiveEvent<Unit> = SingleLiveEvent()

    override fun initialize() {
        // The recovery prompt fires only when all five checks pass: a PIN is set, this is not a
        // PIN reset, a refresh token is stored, the access token has not expired, and an email is
        // saved.
        if (tokenManager.hasPin() &&
            !navArgs.isResetPin &&
            preferenceManager.getRefreshToken().isNotEmpty() &&
            !tokenManager.isAccessTokenExpired() &&
            hasSavedPassword()
        ) {
            recoveryPromptEvent.value = null
        }

        // With isForceLogin false, this check and the one above exclude each other, because one
        // needs an expired access token and the other a valid one. With isForceLogin true, both
        // events can fire in one call.
        if (navArgs.isForceLogin ||
            (preferenceManager.getRefreshToken().isNotEmpty() && tokenManager.isAccessTokenExpired())
        ) {
            passwordPromptEvent.value = null
        }
    }

    /**
     * The session type is stored first. The refresh runs only when both the token and the refresh
     * token are non-blank; otherwise refreshSessionState never receives a value.
     */
    fun refreshSession(value: Int) {
        userManager.setSessionType(value)
        val authInfo = tokenManager.getAuthInfo()
        if (!authInfo.token.isEmptyOrBlank() && !authInfo.refreshToken.isEmptyOrBlank()) {
            val refreshToken = authInfo.refreshToken
            execute(refreshSessionState, block = { authRepository.authDataSource.refreshSession(refreshToken) })
        }
    }

    fun getArgs(): EnterPasswordFragmentArgs = navArgs

    fun loadCurrentUser() {
        // Loading and Error pass through with their type changed to User, while Success data is
        // mapped through userMapper.
        execute(currentUserState, block = {
            when (val result = authRepository.getCurrentUser()) {
                is Resource.Loading -> Resource.Loading<User>()
                is Resource.Error -> Resource.Error<User>(result.error)
                is Resource.Success -> Resource.Success(userMapper.transform(result.data))
            }.apply {
                // These side effects run inside the execute block, so they finish before the
                // result is posted to currentUserState.
                if (this is Resource.Success) {
                    val payload = data
                    log(AnalyticsHub.Event.login())
                    analyticsReporter.setUserId(payload.userId)
                    FirebaseCrashlytics.getInstance().setUserId(payload.userId)
                    userManager.saveUser(payload)
                    preferenceManager.setFirstName(payload.firstName)
                    preferenceManager.setEmail(payload.email)
                    preferenceManager.setImageUrl(payload.getUserImageUrl(context))

                    // Users whose status is NONE get their registration data prefilled from the
                    // profile and skip push-token registration.
                    if (payload.nagaPayStatus === NagaPayStatus.NONE) {
                        registrationManager.fillFromUser(payload)
                    } else {
                        // Registers the push token together with the app version name and code
                        val token = withContext(Dispatchers.IO) {
                            try { Tasks.await(FirebaseMessaging.getInstance().token) } catch (e: Exception) { null }
                        }
                        if (token != null) authRepository.authDataSource.notificationDeviceToken(NotificationDeviceTokenRequest(token, "2.0.2", 112))
                    }
                }
            }
        })
    }

    /**
     * A non-empty saved email is what counts as a saved password here.
     */
    fun hasSavedPassword(): Boolean = preferenceManager.getEmail().length > 0

    fun login(password: String, code: String?) {
        // Session type 6 is set before the request, so it stays set even if the login fails.
        execute(loginState, block = {
            userManager.setSessionType(6)
            when (
                val result = authRepository.authDataSource.login(
                    LoginRequest(
                        password = password,
                        login = navArgs.emailOrUserName,
                        recaptchaResponse = code
                    )
                )
            ) {
                is Resource.Loading -> Resource.Loading<User>()
                is Resource.Error -> Resource.Error<User>(result.error)
                is Resource.Success -> Resource.Success(userMapper.transform(result.data))
            }.apply {
                if (this is Resource.Success) {
                    // Only the logged-in user is stored here; analytics ids and cached profile
                    // fields are set by loadCurrentUser, not by login.
                    userManager.setLoggedInUser(data)
                }
            }.copyWithUnitData()
        })
    }

    fun getSessionTimeout(): Long = tokenManager.getLastActivityTime()
}
