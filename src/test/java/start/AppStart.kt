package start

import android.app.Activity
import backend.BackendStandIn
import com.landarix.nagapay.presentation.launcher.LauncherActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testing.AppTestRunner
import testing.Screens.save
import testing.Screens.screenOf
import testing.Screens.settle
import testing.Screens.shown
import testing.Screens.textsOf

/**
 * The README's start command: the backend stand-in, then the app as Android starts it (the launcher activity,
 * its motion and callbacks left to finish, the link SDK's answer as the SDK delivers it, then the next activity it
 * starts, if any). Prints the activity and screen reached with the texts shown, and saves a picture of that screen
 * to target/start-screen.png.
 * Not part of the test suite (run it by name).
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val standIn = BackendStandIn.start()
        try {
            var activity: Activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
            // the splash waits for the link SDK's answer (offline: its error, after its own retries), then the device checks
            var waited = 0
            while (shown(activity).isEmpty() && !activity.isFinishing && waited++ < 60) settle(1000, activity)
            while (true) {
                val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: break
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(next.component!!.className) as Class<Activity>
                activity = Robolectric.buildActivity(type, next).setup().get()
                settle(activity = activity)
            }
            println("activity: ${activity.javaClass.name}")
            println("screen: ${screenOf(activity)}")
            println("texts: ${textsOf(activity.window.decorView)}")
            val png = File(System.getProperty("startPng", "target/start-screen.png"))
            save(activity.window.decorView, png)
            println("picture: ${png.absolutePath}")
        } finally {
            standIn.stop()
        }
    }
}
