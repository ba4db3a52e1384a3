/*
 * View model that only holds an AuthSession, exposed as tokenManager.
 */
package app.profile.mfa

import app.auth.AuthSession
import app.base.BaseViewModel

class TokenViewModel(
    val tokenManager: AuthSession
) : BaseViewModel()
