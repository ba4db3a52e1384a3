/*
 * Keeps settings about deprecated app events and removes deprecated events from outgoing event
 * lists. loadDeprecatedEvents parses a JSON object from the fetched app settings into a set of
 * fully deprecated event names and a list of events with deprecated parameters.
 * filterDeprecatedEvents reads the name set, and does so only while enabled is true. Both methods
 * do nothing when CrashShield has shielded this class, and both report unexpected throwables
 * instead of throwing them.
 */
package app.events

import app.crash.CrashShield
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import com.facebook.FacebookSdk
import org.json.JSONObject

object DeprecatedEventFilter {
    @JvmField
    val deprecatedEvents = ArrayList<DeprecatedEvent>()
    @JvmField
    val deprecatedEventNames = HashSet<String>()

    @JvmField
    var enabled = false

    /**
     * Removes events whose names are marked as deprecated from the given list.
     */
    @JvmStatic
    fun filterDeprecatedEvents(events: MutableList<AppEvent>) {
        // Once the class is shielded, the list is returned untouched.
        if (CrashShield.isShielded(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // Removing through the iterator lets the caller's list shrink in place without a
            // ConcurrentModificationException.
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (deprecatedEventNames.contains(event.name)) {
                    iterator.remove()
                }
            }
        } catch (e: Throwable) {
            CrashShield.report(e, DeprecatedEventFilter::class.java)
        }
    }

    /**
     * Serializes concurrent loads so the two collections are not rebuilt at the same time.
     */
    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashShield.isShielded(this)) {
            return
        }
        try {
            val applicationId = FacebookSdk.getApplicationId()
            // A null settings result returns early and leaves the previously loaded entries as
            // they are.
            val settings =
                FetchedAppSettingsManager.queryAppSettings(applicationId, false)
                    ?: return
            val eventString = settings.restrictiveDataSetting
            if (eventString == null || eventString.isEmpty()) {
                return
            }
            val deprecatedEventJson = JSONObject(eventString)
            deprecatedEvents.clear()
            val keys = deprecatedEventJson.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // getJSONObject throws JSONException when a value is not an object; the Exception
                // catch below then ends the loop and keeps the entries added so far.
                val paramObj = deprecatedEventJson.getJSONObject(key)
                if (paramObj != null) {
                    // For example,
                    // {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}} adds "a"
                    // to the names and adds DeprecatedEvent("b", ["x"]) to the list.
                    if (paramObj.optBoolean("is_deprecated_event")) {
                        deprecatedEventNames.add(key)
                    } else {
                        val paramJson = paramObj.optJSONArray("deprecated_param")
                        val deprecatedParams = ArrayList<String>()
                        val event = DeprecatedEvent(key, deprecatedParams)
                        // When deprecated_param is missing, the event keeps an empty parameter
                        // list.
                        if (paramJson != null) {
                            event.params = Utility.convertJSONArrayToList(paramJson)
                        }
                        deprecatedEvents.add(event)
                    }
                }
            }
        } catch (e: Exception) {
            // settings that cannot be parsed are ignored
        } catch (e: Throwable) {
            // Errors other than Exception are reported to CrashShield.
            CrashShield.report(e, this)
        }
    }

    class DeprecatedEvent(var name: String, var params: List<String>)
}
