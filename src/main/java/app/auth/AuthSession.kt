/*
 * Declares the login-session contract: it keeps the access and refresh tokens, reads claims from
 * the access token, times user inactivity, guards a PIN with a lockout time, and publishes
 * one-shot LiveData events and access-token updates to observers.
 */
package app.auth

import androidx.lifecycle.LiveData
import com.auth0.android.jwt.JWT
import com.landarix.nagapay.presentation.entity.AuthInfo
import kotlinx.coroutines.flow.SharedFlow

interface AuthSession {

    fun parseJwt(): JWT?

    val authorizationHeader: String

    fun checkInactivity()
    fun resetActivity()
    fun recordActivityTime()
    fun emitLoginEvent()
    fun emitMfaEvent()

    fun setJwt(value: String)
    fun setRefreshToken(value: String)
    var authInfo: AuthInfo

    val timeoutEvents: LiveData<Unit>

    val loginEvents: LiveData<Unit>

    val mfaEvents: LiveData<Unit>

    val pinEvents: LiveData<Unit>

    /**
     * Epoch milliseconds until which PIN entry stays blocked; SecureAuthSession stores zero when
     * no block applies.
     */
    val pinBlockedUntil: Long

    val accessTokenChannel: SharedFlow<String>

    val isAccessTokenExpired: Boolean

    val isMfaEnabled: Boolean

    val isMfaAuthorized: Boolean
    val isTrustedDevice: Boolean

    var xsrfToken: String
    val jwt: String
    val refreshToken: String

    fun hasJwt(): Boolean

    fun generateXsrfToken(): String

    fun hasDbKey(): Boolean
    fun hasPin(): Boolean
    fun savePin(pin: String)
    fun verifyPin(pin: String): Boolean

    fun triggerPinPrompt()
    fun clearPin()

    fun clear()
}
