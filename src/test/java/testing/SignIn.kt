package testing

import android.content.Intent
import android.view.View
import android.widget.EditText
import app.navigation2.AuthActivityArgs
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.auth.AuthActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Signs a user in through the app's own login screens: `val s = SignIn.signedIn()` then
 * `Robolectric.buildActivity(MainActivity::class.java, s.intent).setup()`.
 */
object SignIn {
    class Session(val intent: Intent, val email: String, val password: String, val phone: String, val pin: String?)

    /** Starts the auth flow as the launcher does (with [args]) and lets it settle. */
    fun startAuth(args: AuthActivityArgs = AuthActivityArgs(false)): AuthActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), AuthActivity::class.java).putExtras(args.toBundle())
        return Robolectric.buildActivity(AuthActivity::class.java, intent).setup().get().also { Screens.settle(1000) }
    }

    fun click(activity: AuthActivity, id: Int) {
        activity.findViewById<View>(id).performClick()
        Screens.settle()
    }

    fun type(activity: AuthActivity, id: Int, text: String) {
        activity.findViewById<EditText>(id).setText(text)
        Screens.settle(200)
    }

    fun signedIn(email: String = TestBackend.newEmail(), password: String = "Passw0rd1", pin: String? = null): Session {
        val user = TestBackend.server.seedUser(email, password)
        val auth = startAuth()
        click(auth, R.id.getStarted)
        click(auth, R.id.haveAccount)
        type(auth, R.id.email, email)
        click(auth, R.id.login)
        type(auth, R.id.login_password, password)
        click(auth, R.id.login)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ?: error("not signed in: " + Screens.screenOf(auth) + " " + Screens.textsOf(auth.window.decorView))
        return Session(next, email, password, user.phone!!, pin)
    }
}
