/*
 * Adds Fragment helpers used across screens: error reporting through a red Snackbar with
 * vibration, keyboard and status-bar control, transition setup, Navigation moves and back-stack
 * result passing, and showing or hiding the bottom menu of a BottomNavActivity host. handleError
 * turns a Throwable into a message and passes it to showErrorSnackbar, which adds a support action
 * when a request id is given. Helpers that read activity or context through a null check do
 * nothing when the fragment is detached, while those using requireActivity or requireContext
 * throw. hideBottomMenu and showBottomMenu both use the container's bottom padding to tell whether
 * the menu is shown.
 */
package app.ui.util

import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.transition.Fade
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.material.transition.MaterialSharedAxis
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.landarix.nagapay.R
import com.landarix.nagapay.data.net.RetrofitException
import com.landarix.nagapay.presentation.main.MainActivity
import com.landarix.nagapay.presentation.pay.PayBaseNavigation
import com.landarix.nagapay.presentation.ui.BottomNotificationView
import com.landarix.nagapay.presentation.ui.NagaPayBottomNavigationView
import util.ArrayUtils
import app.kyc.MessageCodes
import app.mainnav.BottomNavActivity
import app.ui.shared.ImageTransitionSet
import org.jetbrains.anko.browse
import org.jetbrains.anko.selector

// The helpers below are Fragment extensions; their bodies name the receiver `fragment`.
private val Fragment.fragment: Fragment get() = this

/**
 * Passes an empty request id, so this Snackbar never gets the support action.
 */
fun Fragment.showErrorResource(@StringRes stringId: Int) {
    fragment.showErrorSnackbar(fragment.getString(stringId), "")
}

/**
 * Vibrates, then shows a long red Snackbar over the activity content view with white text and up
 * to five message lines. The fragment must be attached, because requireActivity and getColorCompat
 * throw otherwise; only the vibration is skipped when context is null.
 */
fun Fragment.showErrorSnackbar(text: String, requestId: String) {
    fragment.context?.let {
        val v = it.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // On API 26 and later the waveform timings alternate pause and vibration lengths in
        // milliseconds, giving three 100 ms pulses with 50 ms pauses between them; -1 means no
        // repeat. Older devices get a single 200 ms buzz.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(
                VibrationEffect.createWaveform(
                    longArrayOf(0, 100, 50, 100, 50, 100),
                    -1
                )
            )
        } else {
            @Suppress("DEPRECATION")
            v.vibrate(200)
        }
    }

    val snackbar = Snackbar.make(
        fragment.requireActivity().findViewById<View>(android.R.id.content),
        text,
        Snackbar.LENGTH_LONG
    )
    // The loop covers direct TextView children and the TextViews one level deeper, which reaches
    // the message view inside the SnackbarContentLayout so long messages are not cut to fewer
    // lines.
    val snackbarLayout: ViewGroup? = snackbar.view as? ViewGroup
    snackbarLayout?.let {
        for (dialogSubView in it.children) {
            (dialogSubView as? TextView)?.apply {
                maxLines = 5
            }

            (dialogSubView as? ViewGroup)?.let { view ->
                for (viewSubView in view.children) {
                    (viewSubView as? TextView)?.apply {
                        maxLines = 5
                    }
                }
            }
        }
    }


    snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
    // The casts below take the first child of the Snackbar view as a SnackbarContentLayout and
    // throw ClassCastException if it is anything else.
    snackbar.view.backgroundTintList = ColorStateList.valueOf(
        fragment.getColorCompat(
            R.color.bright_red
        )
    )
    ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).messageView.setTextColor(
        fragment.getColorCompat(
            R.color.white
        )
    )
    ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(
        fragment.getColorCompat(
            R.color.white
        )
    )
    // An empty requestId means the Snackbar has no action button.
    if (requestId.isNotEmpty()) {
        snackbar.setAction(R.string.profile_support_title, SnackbarActionListener(snackbar, fragment, requestId))
    }
    snackbar.show()
}

/**
 * Network failures map to the no-connection text. HTTP errors use localized text for a known
 * errorCode, then the server message, then a generic text, and pass the request id on. Unexpected
 * and non-Retrofit errors are first recorded to Crashlytics. Example: HTTP 400 with an errorCode
 * absent from MessageCodes and an empty message shows unknown_error with the response reqId.
 */
fun Fragment.handleError(e: Throwable) {
    if (e is RetrofitException) {
        when (e) {
            is RetrofitException.NetworkRetrofitException -> {
                fragment.showErrorResource(R.string.no_internet_connection)
            }
            is RetrofitException.HttpRetrofitException -> {
                // A 403 response shows nothing and is not recorded.
                if (e.errorResponse.code == 403) {
                    return
                }
                val errorMessage =
                        MessageCodes.codeMessages[e.errorResponse.errorCode]?.let {
                            fragment.getString(it)
                        }
                                ?: e.errorResponse.message.let {
                                    if (it.isNotEmpty()) it else fragment.getString(R.string.unknown_error)
                                }
                fragment.showErrorSnackbar(
                        errorMessage,
                        e.errorResponse.reqId
                )
            }
            is RetrofitException.UnexpectedRetrofitException -> {
                FirebaseCrashlytics.getInstance().recordException(e)
                // Any status of 500 or more counts as a server connection problem: 503 shows
                // couldnt_connect_server, while 404 shows unknown_error.
                if (e.statusCode >= 500) {
                    fragment.showErrorResource(R.string.couldnt_connect_server)
                } else {
                    fragment.showErrorResource(R.string.unknown_error)
                }
            }
        }
    } else {
        FirebaseCrashlytics.getInstance().recordException(e)
        fragment.showErrorSnackbar(fragment.getString(R.string.unknown_error), "")
    }
}

/**
 * Focus is requested first so the keyboard attaches to this view; nothing happens when detached.
 */
fun Fragment.showKeyboard(view: View) {
    fragment.activity?.let {
        view.requestFocus()
        val imm: InputMethodManager =
                it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInputFromWindow(view.windowToken, InputMethodManager.SHOW_IMPLICIT, 0)
    }
}

/**
 * Shows a two-item chooser with an empty title. Tapping the first item runs g and the second runs
 * h, following the order of alertItems; any other index runs neither.
 */
fun Fragment.showImageSourceDialog(g: () -> Unit, h: () -> Unit) {
    val alertItems = listOf(
            fragment.getString(R.string.choose_from_gallery),
            fragment.getString(R.string.take_photo)
    )

    val activity = fragment.requireActivity()
    activity.selector(
            "", alertItems
    ) { _, which ->
        when (which) {
            0 -> g()
            1 -> h()
        }
    }
}

fun Fragment.startPostponedTransitionWhenReady() {
    // The enter transition resumes just before the view's first draw, after layout has placed the
    // shared elements. If the view is null, the transition stays postponed.
    fragment.postponeEnterTransition()
    fragment.view?.doOnPreDraw { fragment.startPostponedEnterTransition() }
}

fun Fragment.runWhenViewCreated(action: () -> Unit) {
    // The action runs at once only when the lifecycle is at least CREATED and the view exists;
    // otherwise it is dropped, not queued.
    if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) && fragment.view != null) {
        action()
    }
}

fun Fragment.setDarkStatusBar(){
    fragment.requireActivity().window.statusBarColor = fragment.getColorCompat(android.R.color.black)

    // Setting the flags to 0 drops SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, so status icons draw light on
    // the black bar, and it also clears any other system UI flags.
    val flags: Int = 0
    fragment.requireActivity().window.decorView.systemUiVisibility = flags
}

// shared axis
fun Fragment.applySharedAxisXTransition() = fragment.lifecycleScope.launchWhenCreated {
    // Runs once the lifecycle reaches CREATED. Forward shared-axis X is used for enter and exit
    // and backward for reenter and return, so opening and going back slide in opposite directions.
    val forward = MaterialSharedAxis(MaterialSharedAxis.X, true)
    val backward = MaterialSharedAxis(MaterialSharedAxis.X, false)
    fragment.enterTransition = forward
    fragment.reenterTransition = backward
    fragment.returnTransition = backward
    fragment.exitTransition = forward
}

fun Fragment.applySharedElementTransition() = fragment.lifecycleScope.launchWhenCreated {
    // Shared elements use ImageTransitionSet in both directions while the rest of the screen
    // fades; the matching views are passed by navigateWithSharedElements.
    fragment.sharedElementEnterTransition = ImageTransitionSet()

    fragment.sharedElementReturnTransition = ImageTransitionSet()

    fragment.exitTransition = Fade()
    fragment.enterTransition = Fade()
}

fun Fragment.navigateUpOrDeepLink(): Boolean {
    val navController = fragment.findNavController()
    // Returns false when there is nothing to navigate up to, so the caller can fall back.
    return navController.navigateUp()
}

fun Fragment.openUrl(url: String) {
    fragment.activity?.let {
        // Opens the URL through Anko's browse with newTask set to false; nothing happens when
        // detached.
        it.browse(url, false)
    }
}

fun Fragment.cancelAllNotifications() {
    fragment.activity?.let {
        val notificationManager =
            it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
    }
}

fun Fragment.isPermissionGranted(permission: String): Boolean {
    // Returns false when detached instead of throwing.
    val activity = fragment.activity ?: return false
    val result = ContextCompat.checkSelfPermission(activity, permission)
    return result == PackageManager.PERMISSION_GRANTED
}

/**
 * Pops the controller of the R.id.fragmentContainer host rather than this fragment's own
 * controller, and finishes the activity when nothing could be popped. Returns null when detached
 * and Unit otherwise.
 */
fun Fragment.finishActivityIfNoBackStack(): Unit? = fragment.activity?.let { activity ->
    val navController: NavController =
        Navigation.findNavController(activity, R.id.fragmentContainer)
    val navSuccess = navController.popBackStack()
    if (!navSuccess) {
        // Back stack empty, close the host Activity
        activity.finish()
    }
}

fun Fragment.copyToClipboard(text: CharSequence) {
    fragment.context?.let {
        val v = it.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Two 100 ms pulses on API 26 and later, or a single 150 ms buzz on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createWaveform(longArrayOf(0, 100, 50, 100), -1))
        } else {
            @Suppress("DEPRECATION")
            v.vibrate(150)
        }
    }
    fragment.activity?.let {
        val clipboard = it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip is plain text with the label "Copied text".
        val clip = ClipData.newPlainText("Copied text", text)
        clipboard.setPrimaryClip(clip)
    }
    // A confirmation appears only if the fragment's view holds a BottomNotificationView with id
    // bottomNotification; otherwise the copy happens silently.
    fragment.view?.findViewById<View>(R.id.bottomNotification)?.let {
        (it as? BottomNotificationView)?.showSuccess(R.string.copied_to_clipboard)
    }
}

fun Fragment.getColorCompat(@ColorRes id: Int): Int {
    // Throws through requireContext when the fragment is not attached.
    return ContextCompat.getColor(requireContext(), id)
}

inline fun <reified T> Fragment.getSavedStateLiveData(key: String): MutableLiveData<T>? {
    // Reads from the current back-stack entry's SavedStateHandle, which is where
    // setPreviousBackStackResult from a later screen or setCurrentBackStackResult writes. Returns
    // null when there is no current entry.
    return findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData(key)
}

fun Fragment.hideBottomMenu() {
    (fragment.activity as? BottomNavActivity)?.let { activity ->
        with(activity) {
            // Zero bottom padding means the menu is already hidden, so repeat calls do nothing.
            // The menu slides down by bottom_menu_height over 150 ms, and the container loses the
            // padding that kept content above it.
            if (fragmentContainer.paddingBottom != 0) {
                bottomNavMenu.apply {
                    animate().setDuration(150)
                            .translationY(activity.resources.getDimensionPixelSize(R.dimen.bottom_menu_height).toFloat())
                }

                fragmentContainer.apply {
                    setPaddingRelative(paddingStart, paddingTop, paddingEnd, 0)
                }
            }
        }
    }
}

fun Fragment.hideKeyboard(view: View?) {
    fragment.activity?.let {
        // Delegates to ArrayUtils with the host activity; nothing happens when detached.
        ArrayUtils.hideKeyboard(it, view)
    }
}

fun Fragment.navigateSafely(navDirections: NavDirections) {
    // navigate throws IllegalArgumentException when the current destination has no such action,
    // for example after an earlier tap has already moved away.
    try {
        fragment.findNavController().navigate(navDirections)
    } catch (e: IllegalArgumentException) {
        // several navigations fired at once; ignore the extra ones
    }
}

fun Fragment.setNavigation(navigation: PayBaseNavigation) {
    (fragment.activity as? MainActivity)?.startPayActivity(navigation)
}

fun Fragment.navigateWithSharedElements(navDirections: NavDirections, vararg sharedViews: View) {
    // Each view is paired with its own transitionName, so each one needs a name set to be matched
    // on the destination screen.
    val views = sharedViews
            .map { Pair(it, it.transitionName) }
            .toTypedArray()

    val extras = FragmentNavigatorExtras(*views)

    try {
        // Navigates by action id and arguments with no NavOptions, so the extras can be attached.
        fragment.findNavController().navigate(
                navDirections.actionId,
                navDirections.arguments,
                null,
                extras
        )
    } catch (e: IllegalArgumentException) {
        // several navigations fired at once; ignore the extra ones
    }
}

fun Fragment.openBrowser(url: String) {
    val webpage: Uri = Uri.parse(url)
    val intent = Intent(Intent.ACTION_VIEW, webpage)
    // startActivity throws ActivityNotFoundException if no app can handle the URL.
    fragment.startActivity(intent)
}

fun Fragment.openPlayStore(packageName: String) {
    // The intent is bound to the package set below; if that app is not installed, startActivity
    // throws rather than falling back to a browser.
    val intent = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        `package` = "com.android.vending"
    }
    fragment.startActivity(intent)
}

fun Fragment.selectInvestTab() {
    (fragment.activity as? BottomNavActivity)?.let {
        // Has effect only when the host is a BottomNavActivity.
        it.selectItem(NagaPayBottomNavigationView.BottomNavigationItem.INVEST)
    }
}

fun Fragment.resetTransitions() = fragment.lifecycleScope.launchWhenCreated {
    // Clears every transition that applySharedAxisXTransition and applySharedElementTransition
    // set, also deferred until CREATED.
    fragment.sharedElementEnterTransition = null

    fragment.sharedElementReturnTransition = null

    fragment.reenterTransition = null
    fragment.returnTransition = null

    fragment.exitTransition = null
    fragment.enterTransition = null
}

fun Fragment.setLightStatusBar() {
    fragment.requireActivity().window.statusBarColor = fragment.getColorCompat(R.color.white)

    // The light_status_bar resource decides whether dark icons are requested; either way the value
    // replaces all previous systemUiVisibility flags.
    val flags: Int = if (fragment.resources.getBoolean(R.bool.light_status_bar)) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0
    fragment.requireActivity().window.decorView.systemUiVisibility = flags
}

fun <T> Fragment.setPreviousBackStackResult(key: String, value: T) {
    val navController = fragment.findNavController()

    // closest entry below the current screen that is not a graph
    val foundPreviousScreen: NavBackStackEntry? = navController.previousBackStackEntry

    // With no previous entry the value is dropped silently.
    val previousBackStackEntry: NavBackStackEntry = foundPreviousScreen ?: return
    previousBackStackEntry.savedStateHandle.getLiveData<T>(key).value = value
}

fun <T> Fragment.setCurrentBackStackResult(key: String, value: T) {
    val navController = fragment.findNavController()
    // Each step is null-safe, so with no current entry nothing is written.
    navController.currentBackStackEntry?.savedStateHandle?.getLiveData<T>(key)?.value = value
}

fun <T> Fragment.setBackStackResult(@IdRes id: Int, key: String, value: T) {
    val navController = fragment.findNavController()

    // getBackStackEntry throws IllegalArgumentException when no entry for that destination id is
    // on the back stack; unlike the other setters there is no null guard.
    val entry = navController.getBackStackEntry(id)
    entry.savedStateHandle.getLiveData<T>(key).value = value
}

fun Fragment.setSoftInputMode(softInputMode: Int) {
    // Nothing happens when detached.
    fragment.activity?.window?.setSoftInputMode(softInputMode)
}

fun Fragment.showBottomMenu() {
    (fragment.activity as? BottomNavActivity)?.let { activity ->
        with(activity) {
            // Nonzero padding means the menu is shown, so repeat calls do nothing. The menu slides
            // back to 0 over 150 ms, and bottom_menu_height padding is restored, mirroring
            // hideBottomMenu.
            if (fragmentContainer.paddingBottom == 0) {
                bottomNavMenu.apply {
                    animate().setDuration(150)
                            .translationY(0f)
                }

                fragmentContainer.apply {
                    val height = activity.resources.getDimensionPixelSize(R.dimen.bottom_menu_height)
                    setPaddingRelative(paddingStart, paddingTop, paddingEnd, height)
                }
            }
        }
    }
}
