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

    /** The store the security screen's PIN row reads whether a PIN is set from. */
    val preferences: SecureSessionStore
        get() = preferenceManager

    /** Whether MFA is on: the MFA row opens its settings then, else the setup flow. */
    fun isMfaEnabled() = isTokenValid()
}