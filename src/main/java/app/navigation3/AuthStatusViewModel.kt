package app.navigation3

import app.auth.AuthSession
import app.base.BaseViewModel
import app.security.SecureSessionStore
import app.auth.isMfaEnabled

class AuthStatusViewModel(
    private val preferenceManager: SecureSessionStore,
    private val tokenManager: AuthSession
) : BaseViewModel() {

    /**
     * Returns the store's biometric-enabled flag.
     */
    fun isPreferenceSet() = preferenceManager.isBiometricEnabled()

    /**
     * Returns the session's MFA-enabled flag. No token is checked here.
     */
    fun isTokenValid() = tokenManager.isMfaEnabled()
}
