/*
 * Checks that DelimitedRangeSequence cuts text at the places a finder lambda reports, and how
 * toIntOrNull treats the Int bounds, a plus sign and stray characters.
 */
package text.ranges

import org.junit.Assert.assertEquals
import org.junit.Test

class DelimitedRangeSequenceTest {
    @Test
    fun yieldsTheRangesBetweenDelimiters() {
        val input = "a,,bc,d"
        val next = { s: CharSequence, from: Int -> s.indexOf(',', from).takeIf { it >= 0 }?.let { it to 1 } }
        assertEquals(listOf("a", "", "bc", "d"), DelimitedRangeSequence(input, 0, 0, next).map { input.substring(it) }.toList())
        // A third argument of 2 gives only two ranges: the second runs from just past the first
        // comma to the end, keeping the later commas.
        assertEquals(listOf("a", ",bc,d"), DelimitedRangeSequence(input, 0, 2, next).map { input.substring(it) }.toList())
    }

    @Test
    fun parsesIntsOnlyWithinRange() {
        assertEquals(listOf(Int.MIN_VALUE, null, 42, null), listOf("-2147483648", "2147483648", "+42", "4x").map { it.toIntOrNull() })
    }
}
