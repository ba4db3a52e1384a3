/*
 * Gives AbstractPlatformRandom the ThreadLocalRandom of whichever thread calls, fetched anew on
 * every call.
 */
package app.util.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Random implementation backed by java.util.concurrent.ThreadLocalRandom
 */
internal class ThreadLocalRandomProvider : app.random2.AbstractPlatformRandom() {
    override fun getImplRandom(): Random = ThreadLocalRandom.current()
}
