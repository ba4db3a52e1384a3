/*
 * Shows the launch animation, then sends the user on. On create it clears the app's notifications
 * and watches the root MotionLayout's transitions. When the view model's forceUpdateEvents emits,
 * loadData runs the transition to its end. On reaching finish_launcher, the activity either shows
 * the force_update destination or starts AuthActivity and closes its task. While focused, the
 * window is immersive, and the flags are reset to 0 just before leaving. A Branch session starts
 * on every onStart using the current intent's data.
 */
package com.landarix.nagapay.presentation.launcher

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.camera.camera2.internal.MultiCallback
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import app.navigation2.AuthActivityArgs
import app.base.BaseActivity
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.auth.AuthActivity
import com.landarix.nagapay.presentation.manager.analytics.A
import com.landarix.nagapay.presentation.manager.analytics.log
import app.config.FeatureFlags
import com.landarix.nagapay.databinding.ActivityLauncherBinding
import io.branch.referral.Branch
import app.extensions.setNavGraph as setNavigationGraph
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.launcher.LauncherViewModel

class LauncherActivity : BaseActivity() {

    // region props
    val playStorePackage = "com.android.vending"

    /**
     * createViewModel returns this same Koin-provided instance, so BaseActivity and this class
     * share one view model.
     */
    val viewModel: LauncherViewModel by viewModel()

    override fun createViewModel(): LauncherViewModel = viewModel

    // Inflates activity_launcher and binds its required views
    override val binding: ActivityLauncherBinding by lazy(LazyThreadSafetyMode.NONE) {
        // The root must be a MotionLayout; any other root type fails the cast below.
        val view = layoutInflater.inflate(R.layout.activity_launcher, null, false)
        // missingId starts at fragmentContainer, so a failed first lookup names that view. It
        // moves to naga only after the container has been found.
        var missingId = R.id.fragmentContainer
        val fragmentContainer =
            ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragmentContainer)
        if (fragmentContainer != null) {
            val layout = view as MotionLayout
            val naga = ViewBindings.findChildViewById<ImageView>(view, R.id.naga)
            if (naga != null) {
                // The root MotionLayout is passed twice, so it fills both the root slot and the
                // second MotionLayout slot. onCreate reaches that slot as motionSecondary.
                return@lazy ActivityLauncherBinding(layout, fragmentContainer, layout, naga)
            }
            missingId = R.id.naga
        }
        // This gives the full name of the missing id, in the form "package:id/name".
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object{
        /**
         * Used as 0 in two ways: to clear every system UI flag, and as "no animation" for
         * overridePendingTransition.
         */
        const val DEFAULT_INT = 0
        const val expectedInstaller = "com.android.vending"
    }

    // endregion

    // region overrides

    override fun initViews() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FeatureFlags.enableAnalyticsCollector = true
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Removes every notification this app has posted, each time the activity is created.
        notificationManager.cancelAll()
        // This first use of binding triggers the lazy inflation above.
        binding.motionSecondary.setTransitionListener(object : TransitionAdapter() {
            override fun onTransitionCompleted(
                motionLayout: MotionLayout?,
                currentId: Int
            ) {

                // Completion of any other state is ignored; only finish_launcher routes onward.
                if (currentId == R.id.finish_launcher) {
                    // forceUpdateRequired is read when the animation ends, not when the event
                    // arrived.
                    if (viewModel.forceUpdateRequired) {
                        this@LauncherActivity.setNavigationGraph(R.navigation.launcher_graph, R.id.force_update)
                    } else {
                        // Clears the immersive flags set in onWindowFocusChanged before the next
                        // activity starts.
                        window.decorView.systemUiVisibility = DEFAULT_INT
                        startActivity(
                            Intent(
                                this@LauncherActivity,
                                AuthActivity::class.java
                            ).putExtras(
                                AuthActivityArgs(false).toBundle()
                            )
                        )
                        overridePendingTransition(DEFAULT_INT, DEFAULT_INT)
                        // Finishes this activity and those below it in the task, so Back from
                        // AuthActivity does not return here.
                        finishAffinity()
                    }
                }
            }
        })
    }

    override fun loadData() {
        viewModel
            .forceUpdateEvents
            ?.observe(this@LauncherActivity) {
                // Whatever value is emitted is ignored; any emission runs the transition to
                // finish_launcher.
                binding.motionSecondary.transitionToEnd()
            }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so later reads of intent, such as the Branch data in
        // onStart, see the new link.
        setIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        // Logged on each onStart, so returning from the background counts as another open.
        log(A.Event.open())
        Branch.sessionBuilder(this@LauncherActivity)
            .withCallback(MultiCallback(this@LauncherActivity))
            .withData(intent?.data)
            .init()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The flags are applied again each time the window regains focus, and nothing is done when
        // focus is lost.
        if (hasFocus) {
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_IMMERSIVE)
        }
    }
    // endregion
}
