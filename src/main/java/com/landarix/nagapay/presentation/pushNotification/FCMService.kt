/*
 * Turns each incoming push message that has a notification part into a high-priority system
 * notification that opens LauncherActivity when tapped. Messages without a notification part
 * produce nothing. On Android O and later, a channel whose id is the package name is created
 * before posting, because the builder targets that channel id. New registration tokens are only
 * logged.
 */
package com.landarix.nagapay.presentation.pushNotification

import android.app.NotificationChannel
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.extensions.logDebugMessage
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.launcher.LauncherActivity

class FCMService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {

        message.notification?.apply {
            this@FCMService.logDebugMessage("FCM received message: title = \"$title\", body = \"$body\"")

            // A missing title or body is shown as empty text instead of null.
            val title = title ?: ""
            val body = body ?: ""

            val data: Map<String, String> = message.data

            // Millisecond time cast to Int keeps only the low 32 bits, so the id may be negative.
            // It is also the PendingIntent request code, which gives each notification its own
            // intent.
            val notificationId = System.currentTimeMillis().toInt()
            val serviceIntent = Intent(this@FCMService, LauncherActivity::class.java)
            // NEW_TASK is needed because the activity is started from a service, outside any
            // existing task.
            serviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // FLAG_ONE_SHOT lets the pending intent be sent only once.
            val intent = PendingIntent.getActivity(this@FCMService, notificationId, serviceIntent, PendingIntent.FLAG_ONE_SHOT)

            val channelId = applicationContext.packageName

            val notificationBuilder =
                NotificationCompat.Builder(this@FCMService ,  channelId)
            notificationBuilder.setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(this@FCMService, R.color.colorAccent))
                .setContentTitle(title)
                .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(intent)

            // Creating a channel whose id already exists keeps the existing channel and updates
            // only its name and description, so repeating this per message leaves one channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel =
                    NotificationChannel(channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
                channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
            }

            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(notificationId, notificationBuilder.build())

        }
    }

    override fun onNewToken(newToken: String) {

        logDebugMessage("FCM Refreshed token: $newToken")
    }
}
