/*
 * Hand-builds the 144 six-bit codewords of a mode-4 MaxiCode symbol, protects them with
 * Reed-Solomon check words, damages one codeword, draws the symbol at 10 pixels per module and
 * decodes it both with and without the pure-barcode hint.
 */
package app.maxicode

import barcode.checksum.MessageDecoder
import barcode.checksum.ModuleMap
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.BitMatrix
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.common.reedsolomon.GenericGF
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder
import org.junit.Assert.assertEquals
import org.junit.Test

class MaxiCodeReaderTest {
    private val rs = ReedSolomonEncoder(GenericGF.MAXICODE_FIELD_64)

    // Reed-Solomon check words for the code words at positions from, from + step, ... (count data words)
    private fun protect(cw: IntArray, from: Int, step: Int, count: Int, ec: Int) {
        // Check words are written after the data at the same stride: from 20, step 2, count 42
        // reads positions 20, 22 ... 102 and writes to 104 ... 142.
        val block = IntArray(count + ec) { if (it < count) cw[from + it * step] else 0 }
        rs.encode(block, ec)
        for (i in 0 until ec) cw[from + (count + i) * step] = block[count + i]
    }

    @Test
    fun decodesAMode4SymbolDespiteADamagedCodeword() {
        val text = "HELLO MAXICODE"
        val cw = IntArray(144)
        val message = IntArray(93) { if (it < text.length) MessageDecoder.CHARACTER_SETS[0].indexOf(text[it]) else 33 }
        cw[0] = 4
        // Nine message words follow the mode word; the rest start at 20 (9 + 11), because
        // positions 10-19 hold the primary check words.
        for (i in 0 until 93) cw[if (i < 9) i + 1 else i + 11] = message[i]
        protect(cw, 0, 1, 10, 10)
        protect(cw, 20, 2, 42, 20)
        protect(cw, 21, 2, 42, 20)
        // Position 30 is even, so the damage falls in the first secondary block, which has 20
        // check words to repair it.
        cw[30] = cw[30] xor 0x15

        val m = BitMatrix(300, 330)
        for (y in 0 until 33) for (x in 0 until 30) {
            // Negative entries carry no bit; bit b is bit 5 - b % 6 of codeword b / 6, so bit 7 is
            // the second-highest bit of codeword 1.
            val bit = ModuleMap.BIT_NUMBERS[y][x]
            if (bit >= 0 && cw[bit / 6] shr (5 - bit % 6) and 1 == 1) {
                // Odd rows shift right by half a module; the last module of a shifted row is
                // clipped, so it starts at 295 and is 5 pixels wide.
                val left = 10 * x + 5 * (y % 2)
                m.setRegion(left, 10 * y, minOf(10, 300 - left), 10)
            }
        }
        m.set(0, 0); m.set(299, 329)
        val pixels = IntArray(300 * 330) { if (m.get(it % 300, it / 300)) 0xFF000000.toInt() else -1 }
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(300, 330, pixels)))

        val result = MaxiCodeReader().decode(image, mapOf(DecodeHintType.PURE_BARCODE to true))
        assertEquals(text, result.text)
        assertEquals(text, MaxiCodeReader().decode(image).text) // pure mode is assumed without the hint too
    }
}
