/*
 * Exposes the user's birth date, captured once at construction, and the session's last activity
 * time, which is read fresh on each access.
 */
package app.ui.pin

import app.auth.AuthSession
import app.base.BaseViewModel
import app.user.UserManager
import app.auth.getLastActivityTime

class AccountViewModel constructor(
    val tokenManager: AuthSession,
    private val userManager: UserManager,
) : BaseViewModel() {
    
    val birthDate = userManager.getUser().birthDate
    
    val tokenExpiry get() = tokenManager.getLastActivityTime()
}
