/*
 * Builds a custom-events bundle from two events and checks the event type, the app id and the JSON
 * array of events it carries.
 */
package app.events.worker

import com.facebook.appevents.AppEvent
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper.EventType
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EventBundleFactoryTest {
    @Test
    fun bundlesExplicitCustomEvents() {
        // The two events differ only in name and in the fifth argument; only the one with false is
        // expected in the bundle.
        val events = listOf(AppEvent("ctx", "tapped", null, null, false, false, null), AppEvent("ctx", "auto", null, null, true, false, null))
        val bundle = EventBundleFactory.createEventBundle(EventType.CUSTOM_APP_EVENTS, "app-1", events)!!
        // custom_events holds a JSON array stored as a string, so it is parsed back before
        // counting.
        val sent = JSONArray(bundle.getString("custom_events"))
        // Expected count 1: "tapped" is sent and "auto" is left out.
        assertEquals(listOf("CUSTOM_APP_EVENTS", "app-1", 1, "tapped"), listOf(bundle.getString("event"), bundle.getString("app_id"), sent.length(), sent.getJSONObject(0).getString("_eventName")))
    }
}
