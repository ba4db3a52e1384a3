/*
 * Supplies each thread with its own java.util.Random, created on first use, so threads never share
 * an instance.
 */
package app.random2

import java.util.Random

internal class PlatformRandom : AbstractPlatformRandom() {
    private val implStorage = RandomStorage()

    override fun getImplRandom(): Random = implStorage.get()

    class RandomStorage : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }
}
