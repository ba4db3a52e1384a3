/*
 * Checks that HandlerFinder.annotated reads @Subscribe and @Produce methods off a listener:
 * subscribers and producers are looked up by event class, then invoked directly.
 */
package eventbus

import org.junit.Assert.assertEquals
import org.junit.Test

class HandlerFinderTest {
    class Listener {
        val received = ArrayList<String>()

        @Subscribe
        fun onText(event: String) {
            received += event
        }

        @Produce
        fun latest(): String = "hello"
    }

    @Test
    fun postedEventReachesTheSubscriber() {
        val listener = Listener()
        // getValue throws if no handler is registered for String, so a missed annotation fails the
        // test here.
        HandlerFinder.annotated.findSubscribers(listener).getValue(String::class.java).forEach { it.dispatch("ping") }
        assertEquals(listOf("ping"), listener.received)
    }

    @Test
    fun producerSuppliesTheCurrentEvent() {
        assertEquals("hello", HandlerFinder.annotated.findProducers(Listener()).getValue(String::class.java).produce())
    }
}
