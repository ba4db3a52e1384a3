package qrcode

import android.os.Bundle
import com.google.zxing.BarcodeFormat

/**
 * What a QR code is to hold: the callers give plain text ([type] "TEXT_TYPE") and the side length
 * in pixels. [encoded] is false when there is nothing to encode (no text, or a type other than
 * text); the drawing itself is left to ZXing's writer with [contents], [format] and [dimension].
 */
class QrCodeEncoder(data: String?, @Suppress("UNUSED_PARAMETER") extras: Bundle?, type: String, val dimension: Int) {

    val format: BarcodeFormat = BarcodeFormat.QR_CODE

    val contents: String = if (type == TEXT_TYPE) data?.trim().orEmpty() else ""

    val encoded: Boolean = contents.isNotEmpty()

    companion object {
        const val TEXT_TYPE = "TEXT_TYPE"
    }
}
