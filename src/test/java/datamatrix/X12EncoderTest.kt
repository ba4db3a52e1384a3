/*
 * Unit tests for the Data Matrix encoder's X12 mode and its symbol lookup.
 */
package datamatrix

import com.google.zxing.datamatrix.encoder.SymbolShapeHint
import org.junit.Assert.assertEquals
import org.junit.Test

class X12EncoderTest {
    @Test
    fun packsTripletsWhileTheLookAheadKeepsX12() {
        // X12 packs each three values as 1600·v1 + 40·v2 + v3 + 1 into two bytes. A,B,1 are
        // 14,15,5, giving 23006, which is 89,222; *,>,space are 1,2,3, giving 1684, which is
        // 6,148. The "9" is left at position 6 for ASCII, encoding 0.
        val context = EncoderContext("AB1*> 9")
        X12Encoder().encode(context)
        assertEquals(listOf(89, 222, 6, 148), context.codewords.map { it.code })
        assertEquals(listOf(6, 0), listOf(context.position, context.newEncoding))
    }

    @Test
    fun largestSymbolHasTenUnevenBlocks() {
        // Asking for 1500 data codewords with either shape allowed is expected to give the symbol
        // with a capacity of 1558 in ten blocks.
        val symbol = SearchResultsFragment.lookup(1500, SymbolShapeHint.FORCE_NONE, null, null, true)
        assertEquals(listOf(1558, 10, 156, 155), listOf(symbol.dataCapacity, symbol.dataRegionCount, symbol.getBlockCodewords(8), symbol.getBlockCodewords(9)))
    }
}
