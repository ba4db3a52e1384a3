/*
 * Checks push handling through the real FCMService, and token registration through the sign-in and
 * logout flows. deliver() first checks that the manifest declares FCMService for the messaging
 * event intent. It then builds the service and passes it a RemoteMessage made from a bundle. The
 * notifications shadow wraps the system NotificationManager and holds every notification posted in
 * a test. The token test compares the server's stored tokens with the current Firebase token, then
 * logs out through the profile screen and polls until the server drops it.
 */
package com.landarix.nagapay.presentation.pushNotification

import android.app.Notification
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.messaging.FirebaseMessaging
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.launcher.LauncherActivity
import com.landarix.nagapay.presentation.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import testing.AppTestRunner
import testing.Screens
import testing.SignIn
import testing.TestBackend

/** Push messages as the system hands them to the declared messaging service, and the push token. */
@RunWith(AppTestRunner::class)
class FCMServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    @After
    fun tearDown() = stopKoin()

    /** A push message as the messaging SDK hands it to the app's declared messaging service. */
    private fun deliver(id: String, vararg extras: Pair<String, String>) {
        // The query is limited to this package, so the assertion fails if the app's own manifest
        // lacks the entry, even though the service is then called directly.
        val service = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        assertTrue(FCMService::class.java.name in service.map { it.serviceInfo.name })
        Robolectric.buildService(FCMService::class.java).create().get()
            .onMessageReceived(RemoteMessage(bundleOf("google.message_id" to id, *extras)))
        Screens.settle(500)
    }

    @Test
    fun aPushIsShownAsAHighPriorityNotificationThatOpensTheApp() {
        // The gcm.n keys are where RemoteMessage reads a notification's title and body from.
        deliver("m1", "gcm.n.e" to "1", "gcm.n.title" to "Money received", "gcm.n.body" to "10.00 EUR from Ann")
        val shown = notifications.allNotifications.single()
        assertEquals("Money received", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("10.00 EUR from Ann", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The channel is looked up by the package name as its id and must have high importance.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, app.getSystemService(NotificationManager::class.java).getNotificationChannel(app.packageName).importance)
        assertEquals(LauncherActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component?.className)

        deliver("m2", "kind" to "balance") // data only
        // Still one notification: a message without the gcm.n keys posts nothing.
        assertEquals(1, notifications.allNotifications.size)
    }

    @Test
    fun theTokenIsRegisteredAtLoginAndDeletedAtLogout() {
        val s = SignIn.signedIn()
        val token = FirebaseMessaging.getInstance().token.result
        assertEquals(setOf(token), TestBackend.server.deviceTokens(s.email))

        val main = Robolectric.buildActivity(MainActivity::class.java, s.intent).setup().get()
        Screens.settle(2000, main)
        main.findViewById<View>(R.id.profile).performClick()
        Screens.settle(1000, main)
        main.findViewById<View>(R.id.logout).performClick()
        Screens.settle(500, main)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Polls up to 50 times at 200 ms each, about 10 seconds, because the token may only be
        // deleted on the server some time after the dialog is confirmed.
        var waited = 0
        while (TestBackend.server.deviceTokens(s.email).isNotEmpty() && waited++ < 50) Screens.settle(200, main)
        assertEquals(emptySet<String>(), TestBackend.server.deviceTokens(s.email))
    }
}
