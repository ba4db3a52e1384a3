package app.session

import android.content.Intent
import androidx.navigation.findNavController
import app.auth.AuthSession
import app.navigation2.AuthActivityArgs
import app.security.SecureSessionStore
import app.toolbar.BaseScreen
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.auth.AuthActivity
import org.eclipse.paho.client.mqttv3.internal.e_2

/**
 * Subclasses that override loadData must call super, or none of the session observers are
 * attached.
 */
abstract class SessionGuardActivity : BaseScreen() {

    val sessionViewModel by lazy {
        e_2.e(this).a(AuthSession::class, null, null) as AuthSession
    }

    private val authStore by lazy {
        e_2.e(this).a(SecureSessionStore::class, null, null) as SecureSessionStore
    }

    val appSession: AuthSession
        get() = sessionViewModel

    override fun loadData() {

        // Each event stream may be null; then no observer is attached and that event is never
        // handled here.
        appSession.mfaEvents?.observe(this, {
            val args = AuthActivityArgs(
                isPinLogin = true,
                isLogin = false,
                mfa = false,
                timeout = false
            ).toBundle()

            startActivity(Intent(this, AuthActivity::class.java).apply {
                putExtras(args)
            })
        })

        appSession.loginEvents?.observe(this, {
            val args = AuthActivityArgs(
                isPinLogin = false,
                isLogin = true,
                mfa = false,
                timeout = false
            ).toBundle()

            startActivity(Intent(this, AuthActivity::class.java).apply {
                putExtras(args)
            })
        })

        appSession.pinEvents?.observe(this, {
            // Throws if the layout has no navigation host with id fragmentContainer.
            val navController = findNavController(R.id.fragmentContainer)
            // Do not open the dialog again while it is already shown
            if (navController.currentDestination?.id != R.id.suspendedDialog) {
                navController.navigate(R.id.suspendedDialog)
            }
        })

        appSession.timeoutEvents?.observe(this, {
            val args = AuthActivityArgs(
                isPinLogin = false,
                isLogin = false,
                mfa = false,
                timeout = true
            ).toBundle()

            startActivity(Intent(this, AuthActivity::class.java).apply {
                putExtras(args)
            })
        })
    }

    override fun onPause() {
        super.onPause()
        // Called on every pause, before the inactivity check in onStart runs on return.
        appSession.recordActivity()
    }

    override fun onStart() {
        super.onStart()
        // finish() does not end onStart, so the inactivity check below still runs when no email is
        // stored.
        if(authStore.getEmail().isEmpty()){
            finish()
        }
        appSession.checkInactivity()
    }
}
