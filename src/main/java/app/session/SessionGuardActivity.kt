/*
 * Base screen that ties an activity to the shared auth session. In loadData it subscribes to the
 * session's event streams and answers each one by opening AuthActivity with one flag set, or by
 * showing the suspended dialog. It records the activity time when paused. On start it finishes
 * when the stored email is empty, and then asks the session to check inactivity.
 */
package app.session

import android.content.Intent
import androidx.navigation.findNavController
import app.auth.AuthSession
import app.navigation2.AuthActivityArgs
import app.security.SecureSessionStore
import app.toolbar.BaseScreen
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.auth.AuthActivity
import org.koin.android.ext.android.getDefaultScope

abstract class SessionGuardActivity : BaseScreen() {

    /**
     * Both dependencies are resolved from Koin's default scope on first use.
     */
    val sessionViewModel by lazy {
        getDefaultScope().get<AuthSession>(AuthSession::class, null, null)
    }

    private val authStore by lazy {
        getDefaultScope().get<SecureSessionStore>(SecureSessionStore::class, null, null)
    }

    val appSession: AuthSession
        get() = sessionViewModel

    override fun loadData() {

        // Each stream is nullable, so a null stream gets no observer. Observers are bound to this
        // activity's lifecycle.
        appSession.mfaEvents?.observe(this, {
            // An MFA event forces a fresh login.
            val args = AuthActivityArgs(
                isForceLogin = true,
                isDeviceUnauthorized = false,
                isLogout = false,
                isCheckBiometric = false
            ).toBundle()

            startActivity(Intent(this, AuthActivity::class.java).apply {
                putExtras(args)
            })
        })

        // A login event marks the device as unauthorized.
        appSession.loginEvents?.observe(this, {
            val args = AuthActivityArgs(
                isForceLogin = false,
                isDeviceUnauthorized = true,
                isLogout = false,
                isCheckBiometric = false
            ).toBundle()

            startActivity(Intent(this, AuthActivity::class.java).apply {
                putExtras(args)
            })
        })

        appSession.pinEvents?.observe(this, {
            val navController = findNavController(R.id.fragmentContainer)
            // Do not open the dialog again while it is already shown
            if (navController.currentDestination?.id != R.id.suspendedDialog) {
                navController.navigate(R.id.suspendedDialog)
            }
        })

        // A timeout sends the user to the biometric check.
        appSession.timeoutEvents?.observe(this, {
            val args = AuthActivityArgs(
                isForceLogin = false,
                isDeviceUnauthorized = false,
                isLogout = false,
                isCheckBiometric = true
            ).toBundle()

            startActivity(Intent(this, AuthActivity::class.java).apply {
                putExtras(args)
            })
        })
    }

    override fun onPause() {
        super.onPause()
        appSession.recordActivityTime()
    }

    override fun onStart() {
        super.onStart()
        // finish() does not return from onStart, so checkInactivity still runs afterwards.
        if(authStore.getEmail().isEmpty()){
            finish()
        }
        appSession.checkInactivity()
    }
}
