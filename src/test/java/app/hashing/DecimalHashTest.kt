/*
 * Checks one fixed hash value, and that the hash tells apart numbers of equal value but different
 * scale.
 */
package app.hashing

import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class DecimalHashTest {
    @Test
    fun hashDependsOnValueAndScale() {
        assertEquals(961, DecimalHash.hash(BigDecimal.ONE, 0, 31))
        // 1.5 has scale 1 and 1.50 has scale 2; their values are equal, so only the scale can make
        // the hashes differ.
        assertNotEquals(DecimalHash.hash(BigDecimal("1.5"), 7, 31), DecimalHash.hash(BigDecimal("1.50"), 7, 31))
    }
}
