package app.internal

import app.random2.PlatformRandom
import app.random2.RandomBase

/**
 * Supplies the random number source of this platform for RandomBase.Default.
 */
internal class PlatformImplementations {
    fun defaultPlatformRandom(): RandomBase = PlatformRandom()
}

internal val platformImplementations = PlatformImplementations()
