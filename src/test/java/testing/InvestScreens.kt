package testing

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import backend.Order
import backend.Terminal
import backend.User
import backend.orderMargin
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.main.MainActivity
import com.landarix.nagapay.presentation.main.invest.InvestRootFragment
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import org.robolectric.Robolectric

/** The Invest tab of a signed-in user with a trading account, and what its screens show. */
class InvestScreens(balance: BigDecimal = BigDecimal(1000), seed: InvestScreens.(User, Terminal) -> Unit = { _, _ -> }) {
    val server = TestBackend.server
    val session = SignIn.signedIn()
    val account: Terminal = server.seedTradingAccount(session.email, balance)
    val user: User = server.user(session.email)
    val main: MainActivity

    init {
        synchronized(server.store) { seed(user, account) }
        main = Robolectric.buildActivity(MainActivity::class.java, session.intent).setup().get()
        Screens.settle(1000, main)
        click(main.findViewById<View>(R.id.bottomNavMenu).findViewById(R.id.invest))
    }

    val root: InvestRootFragment get() = Screens.shown(main).filterIsInstance<InvestRootFragment>().first()
    val top: Fragment get() = Screens.shown(main).last()
    inline fun <reified T : Fragment> page(): T = root.childFragmentManager.fragments.filterIsInstance<T>().first()

    fun <V : View> view(id: Int, f: Fragment = top): V = f.requireView().findViewById(id)
    fun click(v: View, millis: Long = 2500) { v.performClick(); Screens.settle(millis, main) }
    fun click(id: Int) = click(view<View>(id))
    fun type(v: View, text: String) { edit(v).setText(text); Screens.settle(1000, main) }
    fun texts(f: Fragment = top): List<String> = Screens.textsOf(f.requireView())
    // Only the list's current children are read, so rows outside the laid-out area are missing.
    fun rows(list: RecyclerView): List<List<String>> = (0 until list.childCount).map { Screens.textsOf(list.getChildAt(it)) }
    fun row(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { r -> Screens.textsOf(r).any { it.contains(text) } }

    // Depth first: a leaf that is not an EditText fails the cast, which runCatching swallows;
    // first() throws when no EditText is found.
    private fun edit(v: View): EditText = if (v is EditText) v else
        (0 until (v as ViewGroup).childCount).mapNotNull { runCatching { edit(v.getChildAt(it)) }.getOrNull() }.first()

    /** Puts an open order for [symbol] on the account at the current quote (the stand-in's order book), whatever the
     *  day: a seeded position does not wait for its market's hours. */
    fun openOrder(symbol: String, lots: String, side: String = "BUY"): Order = synchronized(server.store) {
        // An unknown symbol throws here.
        val i = server.store.instruments[symbol]!!
        // A buy is priced at the ask, any other side at the bid.
        val price = if (side == "BUY") i.ask else i.bid
        // The margin is rounded to two decimals half up, e.g. 12.345 becomes 12.35.
        val margin = server.orderMargin(i, BigDecimal(lots), price, account.currency).setScale(2, RoundingMode.HALF_UP)
        val id = server.store.nextId()
        // The same counter value feeds both the "ord"-prefixed id and the plain id string.
        Order("ord$id", id.toString(), account.terminalId, symbol, side, BigDecimal(lots), price, Date(), margin)
            .also { user.orders.add(it); server.events?.accountChanged(user, account) }
    }
}
