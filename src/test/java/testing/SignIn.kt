package testing

import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.EditText
import app.auth.AuthSession
import app.config.FeatureFlags
import app.navigation2.AuthActivityArgs
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.auth.AuthActivity
import org.eclipse.paho.android.service.MqttService
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Signs a user in through the app's own login screens: `val s = SignIn.signedIn()` then
 * `Robolectric.buildActivity(MainActivity::class.java, s.intent).setup()`.
 */
object SignIn {
    class Session(val intent: Intent, val email: String, val password: String, val phone: String, val pin: String)

    /** Starts the auth flow as the launcher does (the launcher has run: [FeatureFlags.isReady]) and lets it settle. */
    fun startAuth(args: AuthActivityArgs = AuthActivityArgs(false)): AuthActivity {
        FeatureFlags.isReady = true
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

    /** Onboarding → welcome → enter e-mail with [email]: the activity on the next screen. */
    fun enterEmail(email: String): AuthActivity = startAuth().also { auth ->
        click(auth, R.id.getStarted)
        click(auth, R.id.haveAccount)
        type(auth, R.id.email, email)
        click(auth, R.id.login)
    }

    /** [enterEmail], then the password, and the login button: the activity where the login routed. */
    fun logIn(email: String, password: String): AuthActivity = enterEmail(email).also { auth ->
        type(auth, R.id.login_password, password)
        click(auth, R.id.login)
    }

    fun signedIn(email: String = TestBackend.newEmail(), password: String = "Passw0rd1", pin: String = "2580",
                 country: String = "GB", seed: (backend.User) -> Unit = {}): Session {
        val user = TestBackend.server.seedUser(email, password, country = country)
        synchronized(TestBackend.server.store) { seed(user) }
        user.popups["nagapay_welcome_popup_status"] = true
        GlobalContext.get().get<AuthSession>().savePin(pin)
        val auth = logIn(email, password)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ?: error("not signed in: " + Screens.screenOf(auth) + " " + Screens.textsOf(auth.window.decorView))
        bindMqttService()
        return Session(next, email, password, user.phone!!, pin)
    }

    /** The main screens bind Paho's MqttService; the test device answers that bind with the service itself. */
    fun bindMqttService() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent().setClassName(app, MqttService::class.java.name)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, MqttService::class.java),
            Robolectric.buildService(MqttService::class.java, intent).create().get().onBind(intent))
    }
}
