package testing

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.landarix.nagapay.presentation.main.MainActivity
import com.landarix.nagapay.presentation.main.home.HomeFragment
import com.landarix.nagapay.presentation.ui.NagaCardView
import java.math.BigDecimal
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** The main screen of a signed-in user, for the tests of Home, cards and transactions. */
object HomeScreens {
    class Main(val session: SignIn.Session, val controller: ActivityController<MainActivity>) {
        val activity: MainActivity get() = controller.get()
    }

    /** Signs a fresh user in, credits [balance] (when given) and starts MainActivity as the login did. */
    fun start(balance: BigDecimal? = null, beforeStart: (SignIn.Session) -> Unit = {}): Main {
        val s = SignIn.signedIn()
        balance?.let { TestBackend.server.giveBalance(s.email, it) }
        beforeStart(s)
        val main = Robolectric.buildActivity(MainActivity::class.java, s.intent).setup()
        Screens.settle(3000, main.get())
        return Main(s, main)
    }

    fun home(main: MainActivity): HomeFragment = Screens.shown(main).filterIsInstance<HomeFragment>().first()

    /** The navigation controller of the tab shown now. */
    fun nav(main: MainActivity): NavController =
        (main.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController

    /** The dialog (bottom sheet) screen shown on top, if any. */
    fun dialog(main: MainActivity): DialogFragment? = Screens.shown(main).filterIsInstance<DialogFragment>().lastOrNull()

    /** Taps the first card of the Home carousel, laid out on the screen. */
    fun tapCard(main: MainActivity) {
        val card = find(home(main).binding.viewPager) { it is NagaCardView && Screens.onScreen(it) } ?: error("no card shown on Home")
        card.performClick()
        Screens.settle(2000, main)
    }

    fun find(view: View, test: (View) -> Boolean): View? = when {
        test(view) -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), test) }.firstOrNull()
        else -> null
    }

    /**
     * The placeholders [view] shows on its own views, leaving out the shared pieces it includes ([shared]: toolbar, field
     * groups) and the buttons whose real word is their id in words (a close button reading Close).
     */
    fun placeholdersBesides(view: View, vararg shared: Int): List<String> = when {
        view.id in shared || view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { placeholdersBesides(view.getChildAt(it), *shared) }
        else -> Screens.placeholdersIn(view) - OWN_WORDS
    }

    private val OWN_WORDS = setOf("Close", "Cancel", "Search", "Copy", "Top up", "Info", "Invite", "Gotcha", "Ask question",
        "Share email", "Payment method")

    fun click(main: MainActivity, view: View?, millis: Long = 1500) {
        (view ?: error("view not shown")).performClick()
        Screens.settle(millis, main)
    }
}
