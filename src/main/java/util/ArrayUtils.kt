package util

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.transition.Transition
import androidx.transition.TransitionManager
import app.extensions.formatAmount
import app.extensions.isPositive
import app.extensions.localizeError
import app.extensions.parseError
import app.ui.BigDecimalEvaluator
import app.ui.CurrencyAnimatorUpdater
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.landarix.nagapay.data.net.RetrofitException
import com.landarix.nagapay.presentation.entity.Currency
import retrofit2.Response
import java.io.Closeable
import java.math.BigDecimal

/**
 * Helpers called through one object from Kotlin and Java: lists, the keyboard, Glide, the current
 * screen, error mapping, amounts and value animations.
 */
object ArrayUtils {

    @JvmStatic
    fun <T> arrayListOf(vararg items: T): ArrayList<T> = ArrayList(items.asList())

    @JvmStatic
    fun <T> listOf(items: Array<T>): List<T> = items.asList()

    @JvmStatic
    fun <T> toList(items: Array<T>): List<T> = items.toList()

    @JvmStatic
    fun <T> toList(items: Iterable<T>): List<T> = items.toList()

    /** A one-element list. */
    @JvmStatic
    fun <T> toList(item: T): List<T> = kotlin.collections.listOf(item)

    /** Compares with nulls first, as kotlin.comparisons.compareValues does. */
    @JvmStatic
    fun <T : Comparable<*>> compare(a: T?, b: T?): Int = compareValues(a, b)

    @JvmStatic
    fun isPositive(value: BigDecimal): Boolean = value.isPositive()

    /** Closes [closeable], adding a failure of close to [cause] when there is one. */
    @JvmStatic
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        when {
            closeable == null -> Unit
            cause == null -> closeable.close()
            else -> try {
                closeable.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }

    /** Hides the soft keyboard that [view] (if any) holds open. */
    @JvmStatic
    fun hideKeyboard(activity: Activity, view: View?) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow((view ?: activity.window.decorView).windowToken, 0)
    }

    @JvmStatic
    fun glideWith(context: Context): RequestManager = Glide.with(context)

    /** The fragment shown by the activity's primary navigation host, if any. */
    @JvmStatic
    fun currentFragment(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager?.fragments?.firstOrNull()

    /** Starts [transition] on [container] and applies [change] under it. */
    @JvmStatic
    fun beginTransition(container: ViewGroup, transition: Transition, change: () -> Unit) {
        TransitionManager.beginDelayedTransition(container, transition)
        change()
    }

    @JvmStatic
    fun getError(response: Response<*>): RetrofitException = parseError(response)

    @JvmStatic
    fun parseError(response: Response<*>): RetrofitException = app.extensions.parseError(response)

    @JvmStatic
    fun localizeError(error: Throwable, context: Context): String = app.extensions.localizeError(error, context)

    @JvmStatic
    fun errorMessage(error: Throwable, context: Context): String = app.extensions.localizeError(error, context)

    @JvmStatic
    @JvmOverloads
    fun formatAmount(
        amount: BigDecimal,
        digits: Int = 2,
        minDigits: Int = digits,
        showCurrency: Boolean = false,
        currency: Currency = Currency.NONE,
        showSign: Boolean = false,
    ): String = app.extensions.formatAmount(amount, digits, minDigits, showCurrency, currency, showSign)

    /** The flag of an ISO country code as regional-indicator letters, e.g. "DE" gives 🇩🇪. */
    @JvmStatic
    fun formatCountryCode(code: String): String =
        code.uppercase().filter { it in 'A'..'Z' }.map { letter ->
            String(Character.toChars(0x1F1E6 + (letter - 'A')))
        }.joinToString("")

    /**
     * Counts [textView] from [from] to [to] over 500 ms, formatting each step with [digits]
     * decimals (none when [stripDecimals]) and the currency's symbol unless it is NONE or null.
     */
    @JvmStatic
    @JvmOverloads
    fun animateValueChange(
        textView: TextView,
        from: BigDecimal,
        to: BigDecimal,
        currency: Currency? = null,
        digits: Int = 2,
        stripDecimals: Boolean = false,
    ) {
        ValueAnimator.ofObject(BigDecimalEvaluator(), from, to).apply {
            duration = 500L
            addUpdateListener(CurrencyAnimatorUpdater(textView, currency ?: Currency.NONE, stripDecimals, digits))
            start()
        }
    }
}
