/*
 * Draws a PDF417 symbol with ZXing's writer, finds its corners with ZXing's own detector, and
 * checks that Pdf417Detector.detectRows, given the same bit matrix, returns one result with equal
 * points.
 */
package zxing.pdf417.detector

import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.pdf417.PDF417Writer
import com.google.zxing.pdf417.detector.Detector
import org.junit.Assert.assertArrayEquals
import org.junit.Test

class Pdf417DetectorTest {
    @Test
    fun findsTheSameRowCornersAsTheLibrary() {
        val m = PDF417Writer().encode("row detector", BarcodeFormat.PDF_417, 400, 160)
        // Set modules become opaque black and others white (-1); index it maps to x = it % width
        // and y = it / width.
        val pixels = IntArray(m.width * m.height) { if (m.get(it % m.width, it / m.width)) 0xFF000000.toInt() else -1 }
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(m.width, m.height, pixels)))
        val expected = Detector.detect(image, null, false).points.single()

        assertArrayEquals(expected, Pdf417Detector.detectRows(false, m).single())
    }
}
