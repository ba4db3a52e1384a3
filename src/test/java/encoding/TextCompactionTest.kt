/*
 * Checks the compaction encoders and ChunkBuffer scaling against fixed outputs: each test writes
 * into a fresh StringBuilder (or buffer) and compares the char codes produced.
 */
package encoding

import org.junit.Assert.assertEquals
import org.junit.Test

class TextCompactionTest {
    /**
     * Turns each appended char back into its numeric code, so expected outputs can be written as
     * plain integer lists.
     */
    private fun codes(sb: StringBuilder) = sb.map { it.code }

    @Test
    fun compactsMixedText() {
        val out = StringBuilder()
        // encodeText returns 2 here while appending three codes.
        assertEquals(2, TextCompaction.encodeText("Ab1", 0, 3, out, 0))
        assertEquals(listOf(27, 58, 59), codes(out))
    }

    @Test
    fun compactsDigitsInBase900() {
        val out = StringBuilder()
        TextCompaction.encodeNumeric("000213298174000", 0, 15, out)
        assertEquals(listOf(1, 624, 434, 632, 282, 200), codes(out))
    }

    @Test
    fun compactsSixBytesIntoFiveCodewords() {
        val out = StringBuilder()
        TextCompaction.encodeBytes("alcool".toByteArray(), 0, 6, 0, out)
        // The six input bytes come out as six codes: a leading 924, then the five the test name
        // counts.
        assertEquals(listOf(924, 163, 238, 432, 766, 244), codes(out))
    }

    @Test
    fun scalesRowsBottomUp() {
        // A two-row buffer; only the first byte of row 0 is set to 1.
        val buffer = ChunkBuffer(2, 1)
        buffer.index = 0
        buffer.current().bytes[0] = 1
        // Scaling by 2 and 1 puts that row last: scaled[1] begins 1, 1, 0, while scaled[0] begins
        // 0, 0.
        val scaled = buffer.scaledBytes(2, 1)
        assertEquals(listOf<Byte>(0, 0), scaled[0].take(2))
        assertEquals(listOf<Byte>(1, 1, 0), scaled[1].take(3))
    }
}
