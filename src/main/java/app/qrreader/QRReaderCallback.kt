package app.qrreader

import com.landarix.nagapay.presentation.base.qrreader.QRReaderFragment

/**
 * How the QR reader hands a scan back. [SCAN_RESULT] is the destination the reader would pop
 * back to when one takes scans in place; no screen of the app does (0 names none), so every scan
 * goes back to the opening screen as "qr_code_value" through [complete].
 */
object QRReaderCallback {
    const val SCAN_RESULT = 0
}

/** A decoded code: its text and the reader's type ("crypto_withdraw", "open_banking"). */
data class QrResult(val value: String, val type: String)

/** Posts the scanned text to the opening screen and leaves the reader. */
fun QRReaderFragment.complete(result: QrResult) = QrResultPoster(this, result).run()
