package testing

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.auth.AuthSession
import backend.User
import com.landarix.nagapay.R
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the auth area's tests read and tap: the top screen, its texts, the snackbar, the PIN pad. */
object AuthScreens {
    fun top(activity: Activity): Fragment = Screens.shown(activity).last()

    fun texts(activity: Activity): String = Screens.textsOf(activity.window.decorView).joinToString(" | ")

    /** The placeholders (bare "Title", a view's id in words) the screen shows. */
    fun placeholders(activity: Activity): List<String> = Screens.placeholdersIn(activity.window.decorView)

    /** An active user who has seen the first-time welcome, on a device that holds a PIN: login ends in the main app. */
    fun readyUser(email: String = TestBackend.newEmail(), trustedDevice: String? = null): User =
        TestBackend.server.seedUser(email, "Passw0rd1", trustedDevice = trustedDevice).also {
            it.popups["nagapay_welcome_popup_status"] = true
            GlobalContext.get().get<AuthSession>().savePin("2580")
        }

    /** Taps [id] and waits less than a snackbar shows (a long one stays 2.75 s). */
    fun tap(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        Screens.settle(1500)
    }

    fun snack(activity: Activity): String? =
        activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    fun nextActivity(): String? =
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

    /** The digit keys of the PIN pad [pad] that are on the screen, read row by row, left to right. */
    fun keypad(pad: View): List<String> = (0..9).map { pad.findViewById<TextView>(R.id::class.java.getField("button$it").getInt(null)) }
        .filter(Screens::onScreen).groupBy { IntArray(2).also(it::getLocationInWindow)[1] }.toSortedMap().values
        .map { row -> row.sortedBy { IntArray(2).also(it::getLocationInWindow)[0] }.joinToString("") { it.text } }

    /** Taps [pin] on the number pad of the top screen (PIN dialog or the login's PIN mode). */
    fun pinPad(activity: Activity, pin: String) {
        val root = top(activity).requireView()
        pin.forEach { root.findViewById<View>(R.id::class.java.getField("button$it").getInt(null)).performClick() }
        Screens.settle()
    }
}
