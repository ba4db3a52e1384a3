/*
 * Checks the detector against a QR code rendered by ZXing.
 */
package app.barcode

import app.geometry.Point
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Test

class BitMatrixDetectorTest {
    // version 1 QR code, 4 pixels a module, symbol from pixel 16 to 100
    private val image = QRCodeWriter().encode("grid", BarcodeFormat.QR_CODE, 116, 116)

    @Test
    fun countsTheTimingPatternTransitions() {
        // 16 + 4·6 + 2 = 42, the centre of module row 6. x = 50 to 70 spans modules 8 to 13, so
        // six alternating modules give 5 transitions.
        val row6 = 16 + 4 * 6 + 2f
        val transitions = BitMatrixDetector(image).countTransitions(Point(50f, row6), Point(70f, row6))
        assertEquals(5, transitions.transitions)
    }

    @Test
    fun samplesTheModuleGrid() {
        val modules = QRCodeWriter().encode("grid", BarcodeFormat.QR_CODE, 21, 21, mapOf(EncodeHintType.MARGIN to 0))
        // 18 and 98 are the centres of modules 0 and 20. The expected grid is the same code
        // rendered at one pixel a module.
        val sampled = BitMatrixDetector.sampleGrid(image, Point(18f, 18f), Point(18f, 98f), Point(98f, 98f), Point(98f, 18f), 21, 21)
        assertEquals(modules, sampled)
    }
}
