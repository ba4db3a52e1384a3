/*
 * Holds the launcher's dependencies and the force-update result that CheckForceUpdateContinuation
 * fills before posting forceUpdateEvents.
 */
package app.launcher

import app.base.BaseViewModel
import app.data.repository.AuthRepository
import app.kyc.SingleLiveEvent
import app.security.SecureSessionStore
import deeplink.DeeplinkHandler

class LauncherViewModel(
    val preferenceManager : SecureSessionStore,
    val deeplinkManager : DeeplinkHandler,
    val authRepository : AuthRepository) : BaseViewModel() {
    val forceUpdateEvents = SingleLiveEvent<Unit>()
    /**
     * Stays false unless a successful version check finds the server newer.
     */
    var forceUpdateRequired: Boolean = false

}
