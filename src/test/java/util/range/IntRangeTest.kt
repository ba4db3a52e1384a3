/*
 * Checks that IntRange includes both bounds, that a start above its end equals IntRange.EMPTY, and
 * that EMPTY yields nothing.
 */
package util.range

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class IntRangeTest {
    @Test
    fun iteratesAndContainsItsBounds() {
        val range = IntRange(2, 4)
        assertEquals(listOf(2, 3, 4), range.toList())
        assertTrue(4 in range && 5 !in range)
        assertEquals(IntRange.EMPTY, IntRange(9, 1))
        assertEquals(emptyList<Int>(), IntRange.EMPTY.toList())
    }
}
