/*
 * Builds the parameter Bundle for a remote-service call. Every bundle carries the event type name
 * and the app id, and custom app events also carry a JSON array of serialized events.
 * serializeEvents drops deprecated events and events whose checksum fails, and keeps implicit
 * events only when the fetched app settings allow implicit logging. Each entry point first checks
 * CrashShield and reports any Throwable to it, returning null instead of throwing, so callers must
 * handle null.
 */
package app.events.worker

import android.os.Bundle
import app.crash.CrashShield
import app.events.DeprecatedEventFilter
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEvent
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.facebook.internal.FetchedAppSettingsManager
import org.json.JSONArray

/**
 * Utility for creating event bundles for remote service calls
 */
object EventBundleFactory {

    @JvmStatic
    fun createEventBundle(
        eventType: RemoteServiceWrapper.EventType,
        applicationId: String,
        appEvents: List<AppEvent>
    ): Bundle? {
        // Returns null at once when CrashShield marks this class as shielded, before any bundle is
        // built.
        if (CrashShield.isShielded(EventBundleFactory::class.java)) return null
        return try {
            val parameters = Bundle()
            parameters.putString("event", eventType.toString())
            parameters.putString("app_id", applicationId)

            if (RemoteServiceWrapper.EventType.CUSTOM_APP_EVENTS == eventType) {
                val serializedEvents = serializeEvents(appEvents, applicationId)
                // The !! assumes serializeEvents did not return null; if it did, the throw is
                // caught below and also gives null. An empty array returns null rather than a
                // bundle with an empty event list.
                if (serializedEvents!!.length() == 0) {
                    return null
                }
                parameters.putString("custom_events", serializedEvents.toString())
            }
            parameters
        } catch (th: Throwable) {
            CrashShield.report(th, EventBundleFactory::class.java)
            null
        }
    }

    fun serializeEvents(appEvents: List<AppEvent>, applicationId: String): JSONArray? {
        if (CrashShield.isShielded(this)) return null
        return try {
            val eventArray = JSONArray()
            // Passes a mutable copy to the filter, so whatever the filter changes stays out of the
            // caller's list.
            val newEvents = appEvents.toMutableList()
            DeprecatedEventFilter.filterDeprecatedEvents(newEvents)

            // Stays false when settings are missing, shielded or their lookup throws, so implicit
            // events are dropped in all those cases.
            var includeImplicitEvents = false
            if (!CrashShield.isShielded(this)) {
                try {
                    val settings = FetchedAppSettingsManager.queryAppSettings(applicationId, false)
                    if (settings != null) {
                        includeImplicitEvents = settings.supportsImplicitLogging()
                    }
                } catch (t: Throwable) {
                    CrashShield.report(t, this)
                }
            }

            for (event in newEvents) {
                if (event.isChecksumValid) {
                    // Explicit events always pass, and implicit ones pass only when
                    // includeImplicitEvents is true. For example, if settings do not support
                    // implicit logging, one valid explicit event plus one valid implicit event
                    // serialize to a one-element array.
                    if (!event.isImplicit || (event.isImplicit && includeImplicitEvents)) {
                        eventArray.put(event.jsonObject)
                    }
                } else {
                    event.toString()
                    FacebookSdk.getLoggingBehaviors()
                }
            }
            eventArray
        } catch (th: Throwable) {
            CrashShield.report(th, this)
            null
        }
    }
}
