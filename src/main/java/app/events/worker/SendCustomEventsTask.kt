/*
 * Wraps one AppEvent in a one-element list and sends it for the given app id through the remote
 * service's custom-events call. Errors from the send are reported to CrashShield under the
 * service's class, and any other error is reported under this task.
 */
package app.events.worker

import app.crash.CrashShield
import com.facebook.appevents.AppEvent
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper

/**
 * Runnable task for sending custom events to remote service for on-device processing
 */
class SendCustomEventsTask(
    val applicationId: String,
    val appEvents: AppEvent
) : Runnable {

    override fun run() {
        if (CrashShield.isShielded(this)) return
        try {
            val eventList = listOf(appEvents)
            // When the service class is shielded, the event is dropped without being sent or
            // reported.
            if (!CrashShield.isShielded(RemoteServiceWrapper::class.java)) {
                try {
                    RemoteServiceWrapper.sendCustomEvents(applicationId, eventList)
                } catch (th: Throwable) {
                    CrashShield.report(th, RemoteServiceWrapper::class.java)
                }
            }
        } catch (th: Throwable) {
            CrashShield.report(th, this)
        }
    }
}
