/*
 * Checks that randomBytes returns the requested length and that two successive 32-byte draws
 * differ.
 */
package app.random

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class RandomBytesTest {
    @Test
    fun drawsFreshBytesEachCall() {
        val first = RandomBytes.randomBytes(32)
        assertEquals(32, first.size)
        assertFalse(first.contentEquals(RandomBytes.randomBytes(32)))
    }
}
