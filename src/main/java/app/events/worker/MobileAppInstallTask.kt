/*
 * Sends an install event for the app id once per stored preference. It reads a timestamp keyed by
 * the app id plus a fixed suffix. Only when none is stored, which reads as 0, does it call the
 * remote service and then record the current time. Failures are reported to CrashShield rather
 * than thrown.
 */
package app.events.worker

import android.content.Context
import app.crash.CrashShield
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper

/**
 * Runnable task for checking and sending mobile app install event to remote service
 */
class MobileAppInstallTask(
    val context: Context,
    val preferenceName: String,
    val applicationId: String
) : Runnable {

    override fun run() {
        if (CrashShield.isShielded(this)) return
        try {
            val prefs = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
            val pingStr = applicationId + "pingForOnDevice"
            val lastPingTime = prefs.getLong(pingStr, 0)
            // A stored 0 and a missing key look the same, so only a nonzero timestamp marks the
            // event as already sent.
            if (lastPingTime == 0L) {
                // Log on-device install event by calling service directly
                if (!CrashShield.isShielded(RemoteServiceWrapper::class.java)) {
                    try {
                        RemoteServiceWrapper.sendInstallEvent(
                            applicationId
                        )
                    } catch (th: Throwable) {
                        CrashShield.report(th, RemoteServiceWrapper::class.java)
                    }
                }
                // Update preference
                val editor = prefs.edit()
                // The timestamp is written even when the send was skipped or its exception was
                // caught above, so later runs skip the send either way.
                editor.putLong(pingStr, System.currentTimeMillis())
                editor.apply()
            }
        } catch (th: Throwable) {
            CrashShield.report(th, this)
        }
    }
}
