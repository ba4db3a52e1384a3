/*
 * Reads three lines back from a byte stream and checks that their terminators are stripped.
 */
package app.io

import java.io.ByteArrayInputStream
import org.junit.Assert.assertEquals
import org.junit.Test

class LineReaderTest {
    @Test
    fun readsCrLfLinesAcrossBufferRefills() {
        val long = "x".repeat(9000)
        // The first two lines end in CR LF and the last in a bare LF; neither CR nor LF may remain
        // in the results.
        val reader = LineReader(ByteArrayInputStream("a\r\n$long\r\nb\n".toByteArray()), Charsets.DEFAULT)
        assertEquals(listOf("a", long, "b"), List(3) { reader.readLine() })
    }
}
