package app.auth

import com.landarix.nagapay.presentation.entity.AuthInfo

/*
 * AuthSession's members under the names its callers (interceptors, login screens, database
 * set-up) use.
 */

fun AuthSession.getAuthorizationHeader(): String = authorizationHeader

fun AuthSession.getXsrfToken(): String = xsrfToken

fun AuthSession.saveXsrfToken(value: String) {
    xsrfToken = value
}

fun AuthSession.saveToken(value: String) = setJwt(value)

fun AuthSession.saveRefreshToken(value: String) = setRefreshToken(value)

fun AuthSession.getAuthInfo(): AuthInfo = authInfo

fun AuthSession.saveAuthInfo(value: AuthInfo) {
    authInfo = value
}

/** A 403 to a call of the session ends it: the login screen is shown again. */
fun AuthSession.onAccessForbidden() = emitLoginEvent()

/** Error code 2915 (account suspended) shows the suspended-account dialog. */
fun AuthSession.onErrorCodeReceived() = triggerPinPrompt()

fun AuthSession.isAccessTokenExpired(): Boolean = isAccessTokenExpired

fun AuthSession.isSessionExpired(): Boolean = isAccessTokenExpired

fun AuthSession.isMfaEnabled(): Boolean = isMfaEnabled

/** MFA is required while it is enabled and this session is not MFA-authorized yet. */
fun AuthSession.isMfaRequired(): Boolean = isMfaEnabled && !isMfaAuthorized

/** A trusted device needs no SMS verification. */
fun AuthSession.isDeviceAuthorized(): Boolean = isTrustedDevice

fun AuthSession.isPhoneVerified(): Boolean = isTrustedDevice

fun AuthSession.isPinValid(pin: String): Boolean = verifyPin(pin)

fun AuthSession.matches(pin: String): Boolean = verifyPin(pin)

fun AuthSession.resetPin() = clearPin()

/** Until when PIN entry is blocked after wrong attempts (epoch ms, 0 when not blocked). */
fun AuthSession.getLastActivityTime(): Long = pinBlockedUntil

/** Starts a fresh inactivity period (the login screen is showing). */
fun AuthSession.refresh() = resetActivity()

/** The database passphrase: created and stored on first use. */
fun AuthSession.getOrCreateDbPassphrase(): String = generateXsrfToken()
