package testing

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.main.crypto.wallet.CryptoWalletFragment
import com.landarix.nagapay.presentation.main.MainActivity
import com.landarix.nagapay.presentation.pay.PayActivity
import com.landarix.nagapay.presentation.ui.NagaEditTextGroup
import com.landarix.nagapay.presentation.ui.NewMoneyEditTextGroup
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The Crypto tab's areas (wallets, trading accounts) as a signed-in user reaches them. */
object CryptoScreens {

    /** Signs a user in ([seed] sets the user up before the login), lets [prepare] set up the user's accounts at the stand-in, and opens the Crypto tab. */
    fun cryptoTab(seed: (backend.User) -> Unit = {}, prepare: (email: String) -> Unit = {}): Pair<MainActivity, SignIn.Session> {
        val session = SignIn.signedIn(seed = seed)
        prepare(session.email)
        val main = Robolectric.buildActivity(MainActivity::class.java, session.intent).setup().get()
        Screens.settle(2000, main)
        click(main, main.findViewById(R.id.accounts), 3000)
        return main to session
    }

    /** The tab's wallet page, then the wallet in row [row] (the stand-in lists BTC, ETH, XRP, NGC). */
    fun openWallet(main: MainActivity, row: Int = 0): CryptoWalletFragment {
        main.findViewById<TabLayout>(R.id.tabs).getTabAt(0)!!.select()
        Screens.settle(2000, main)
        click(main, main.findViewById<LinearLayout>(R.id.wallets).getChildAt(row), 3000)
        return screen(main)
    }

    /** Opens the wallet's manage sheet and clicks its row [rowId]. */
    fun manage(main: MainActivity, wallet: CryptoWalletFragment, rowId: Int) {
        click(main, wallet.binding.manage, 500)
        click(main, wallet.dialogBinding.root.findViewById(rowId))
    }

    /** The user's wallet in [currency] at the stand-in. */
    fun wallet(email: String, currency: String = "BTC") = TestBackend.server.wallets(email).first { it.currency == currency }

    /** The row at [position] of [list]; a list its sliding panel left unsized is laid out at a phone's size first. */
    fun row(list: RecyclerView, position: Int): View {
        if (list.height == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
        }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun click(activity: Activity, view: View, millis: Long = 2000) {
        view.performClick()
        Screens.settle(millis, activity)
    }

    inline fun <reified T : Fragment> screen(activity: Activity): T = Screens.shown(activity).filterIsInstance<T>().last()

    /** What the dialogs on top of the activity's screens show. */
    fun dialogTexts(activity: Activity): List<String> = Screens.shown(activity).filterIsInstance<DialogFragment>()
        .flatMap { Screens.textsOf(it.dialog!!.window!!.decorView) }

    /** The pay screen the main screen started last (as Android would start it), running. */
    fun payActivity(main: MainActivity): PayActivity {
        val intent = shadowOf(main).nextStartedActivity ?: error("no pay screen started: " + Screens.screenOf(main))
        return Robolectric.buildActivity(PayActivity::class.java, intent).setup().get().also { Screens.settle(3000, it) }
    }

    /** The pay screen has closed: its result reaches the main screen, as Android hands it back. */
    fun backFromPay(main: MainActivity, pay: PayActivity) {
        shadowOf(main).receiveResult(pay.intent, shadowOf(pay).resultCode, shadowOf(pay).resultIntent)
        Screens.settle(3000, main)
    }

    /** The placeholders [view] shows outside the pieces other layouts own (the toolbar, the edit-text groups). */
    fun ownPlaceholders(view: View): List<String> = when {
        view.visibility != View.VISIBLE || view.id == R.id.toolbar || view is NagaEditTextGroup || view is NewMoneyEditTextGroup -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { ownPlaceholders(view.getChildAt(it)) }
        else -> Screens.placeholdersIn(view)
    }
}
