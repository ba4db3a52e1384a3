/*
 * Checks that RandomBase.Default yields more than one distinct value over 20 nextInt calls.
 */
package app.random2

import org.junit.Assert.assertTrue
import org.junit.Test

class RandomBaseTest {
    @Test
    fun defaultGeneratorVaries() {
        assertTrue(List(20) { RandomBase.Default.nextInt() }.toSet().size > 1)
    }
}
