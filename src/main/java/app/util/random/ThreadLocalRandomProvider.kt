package app.util.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Random implementation backed by java.util.concurrent.ThreadLocalRandom
 */
class ThreadLocalRandomProvider : zh.a_2() {
    /**
     * The returned instance belongs to the calling thread; fetch it per use rather than sharing
     * it.
     */
    override fun b(): Random = ThreadLocalRandom.current()
}
