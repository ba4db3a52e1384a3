/*
 * Adds a name to the filter's deprecated set, switches the filter on and checks that one filter
 * pass removes only the event with that name.
 */
package app.events

import com.facebook.appevents.AppEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeprecatedEventFilterTest {
    @Test
    fun dropsEventsWithDeprecatedNames() {
        val events = mutableListOf("old_event", "kept_event").map { AppEvent("ctx", it, null, null, false, false, null) }.toMutableList()
        // The name set and the enabled flag are read from DeprecatedEventFilter itself, so both
        // are set before filtering.
        DeprecatedEventFilter.deprecatedEventNames += "old_event"
        DeprecatedEventFilter.enabled = true
        // The list is changed in place; the assertion reads the same list afterwards.
        DeprecatedEventFilter.filterDeprecatedEvents(events)
        assertEquals(listOf("kept_event"), events.map { it.name })
    }
}
