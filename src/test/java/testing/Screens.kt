package testing

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.platform.app.InstrumentationRegistry
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import okhttp3.OkHttpClient
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** What a user sees, read the way the tests and the start command need it. */
object Screens {

    /**
     * Lets the main looper and the app's background work run for [millis] of clock time, and then until the app's
     * HTTP calls are answered; with an [activity], its
     * window is also drawn each frame, as the device's display would (animations such as MotionLayout's advance
     * only while drawn).
     */
    fun settle(millis: Long = 3000, activity: Activity? = null) {
        val frame = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        repeat((millis / 50).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            activity?.takeUnless { it.isFinishing }?.window?.decorView?.draw(frame)
            Thread.sleep(10)
        }
        // then the app's HTTP calls still on their way (a loaded machine answers slower than the looper's clock runs)
        val until = System.currentTimeMillis() + 15_000
        while (GlobalContext.getOrNull()?.getAll<OkHttpClient>()?.any { it.dispatcher.runningCallsCount() > 0 } == true &&
            System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The screens the activity's navigation hosts show now. */
    fun shown(activity: Activity): List<Fragment> =
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
            .filterIsInstance<NavHostFragment>()
            .flatMap { it.childFragmentManager.fragments }.filter { it.isAdded }

    fun screenOf(activity: Activity): String =
        shown(activity).joinToString { it.javaClass.simpleName }.ifEmpty { "(no navigation screen)" }

    /** Whether [view] lies in a scrolling parent: a phone too short for its screen scrolls to it. */
    fun scrolls(view: View): Boolean = generateSequence(view.parent) { it.parent }.any { it is ScrollView || it is NestedScrollView }

    /**
     * Whether the user sees the whole of [view] where it is now: shown, with a size, and inside the window and every
     * parent it lies in (a scrolled-away or cut-off view is not seen).
     */
    fun onScreen(view: View): Boolean {
        val seen = Rect()
        return view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(seen) &&
            seen.width() == view.width && seen.height() == view.height
    }

    /** The bottom edge of [view] in its window. */
    fun bottom(view: View): Int = IntArray(2).also(view::getLocationInWindow)[1] + view.height

    /**
     * A finger's tap at the centre of [view]: its scrolling parents are first scrolled, as a user's swipe would, to bring
     * it on screen, where it must then be wholly seen; the tap reaches whatever lies on top there.
     */
    fun tap(view: View) {
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        if (!onScreen(view)) throw AssertionError("not wholly on screen: $view")
        val at = IntArray(2).also(view::getLocationInWindow)
        touch(view.rootView, at[0] + view.width / 2f, at[1] + view.height / 2f)
    }

    /** A finger's tap at ([x], [y]) in [window]'s coordinates: it reaches whatever lies on top there. */
    fun touch(window: View, x: Float, y: Float) {
        // a finger puts the phone in touch mode, this window and those opened later: what only a keyboard focuses has no focus
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        window.parent.javaClass.getDeclaredMethod("ensureTouchModeLocally", Boolean::class.javaPrimitiveType)
            .apply { isAccessible = true }.invoke(window.parent, true)
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            window.dispatchTouchEvent(MotionEvent.obtain(time, time, it, x, y, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Whether [views] read down the screen in the order given: each one's top lies below the one before it. */
    fun readDown(vararg views: View): Boolean = views.map { IntArray(2).also(it::getLocationInWindow)[1] }.zipWithNext().all { (a, b) -> a < b }

    /** [readDown] for the views with [ids] inside [root]. */
    fun readDown(root: View, vararg ids: Int): Boolean = readDown(*ids.map { root.findViewById<View>(it) }.toTypedArray())

    /** The text views [view] shows, itself or inside it, in layout order. */
    private fun shownTextViews(view: View): List<TextView> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTextViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun textsOf(view: View): List<String> = shownTextViews(view).mapNotNull { it.text?.toString()?.takeIf { t -> t.isNotBlank() } }

    /** The hints of the empty fields [view] shows: what each field asks for. */
    fun hintsOf(view: View): List<String> =
        shownTextViews(view).mapNotNull { v -> v.hint?.toString()?.takeIf { v.text.isEmpty() && it.isNotBlank() } }

    /**
     * The texts on [view] that are a layout's placeholder: a bare word such as "Title" or "Button", or a view's id in
     * words ("Balance label" on `balanceLabel`); an empty field's hint counts as its text.
     */
    fun placeholdersIn(view: View): List<String> = shownTextViews(view).mapNotNull { v ->
        v.text.ifEmpty { v.hint ?: "" }.toString().takeIf {
            it in PLACEHOLDERS || v.id != View.NO_ID && it == v.resources.getResourceEntryName(v.id)
                .split(Regex("(?<=[a-z0-9])(?=[A-Z])|_")).joinToString(" ").lowercase().replaceFirstChar(Char::uppercase)
        }
    }

    private val PLACEHOLDERS = setOf("Title", "Button", "Action", "Hint", "Text", "Value", "Header", "Label", "Step")

    fun save(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The user sends [page]'s form with [form] to the stand-in; the browser goes on to its redirect, which [web]'s client sees. */
    fun submitPage(web: WebView, page: String, form: String): Boolean {
        val action = Regex("<form[^>]* action=\"([^\"]+)\"").find(URL(page).readText())?.groupValues?.get(1) ?: error("no form: $page")
        val post = (URL(action.replace("&amp;", "&")).openConnection() as HttpURLConnection).apply {
            instanceFollowRedirects = false
            requestMethod = "POST"
            doOutput = true
            outputStream.write(form.toByteArray())
        }
        val redirect = Uri.parse(post.getHeaderField("Location") ?: error("no redirect: " + post.responseCode + " " + post.inputStream.reader().readText()))
        return shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = redirect
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
    }
}
