package app.net.client

import java.util.concurrent.TimeUnit
import okio.Source
import okhttp3.internal.discard as discardWithin

/**
 * Stream helpers for the HTTP cache.
 */
object Util {
    /**
     * Reads [source] to its end within [timeout]; true when it was fully read, false when the time
     * ran out or reading failed.
     */
    @JvmStatic
    fun discard(source: Source, timeout: Int, unit: TimeUnit): Boolean = source.discardWithin(timeout, unit)
}
