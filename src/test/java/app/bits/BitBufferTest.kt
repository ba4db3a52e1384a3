/*
 * Bits are read most significant first; the 9-bit read spans both bytes, and 011000000 gives 192.
 */
package app.bits

import org.junit.Assert.assertEquals
import org.junit.Test

class BitBufferTest {
    @Test
    fun readsBitsAcrossByteBoundaries() {
        val bits = BitBuffer(byteArrayOf(0b1010_1100.toByte(), 0x0F))
        assertEquals(listOf(5, 192, 15), listOf(bits.readBits(3), bits.readBits(9), bits.readBits(4)))
    }
}
