package app.crash

import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap

/**
 * Remembers the objects whose code crashed, so that later calls into them can be skipped.
 */
object CrashShield {

    /**
     * Weak keys keep shielded objects collectable, and the set forgets each one once it has been
     * collected.
     */
    private val reportedObjects: MutableSet<Any?> = Collections.newSetFromMap(WeakHashMap())

    var enabled: Boolean = false

    fun report(e: Throwable, o: Any?) {
        if (!enabled) {
            return
        }
        // Recorded before the reporting checks, so the object is shielded even when crash
        // reporting is off.
        reportedObjects.add(o)
        // Touches the SDK's static logging settings.
        FacebookSdk.getLoggingBehaviors()
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(e)

            InstrumentData.Builder.build(e, InstrumentData.Type.CrashShield).save()
        }
    }

    fun isShielded(o: Any?): Boolean = reportedObjects.contains(o)

}
