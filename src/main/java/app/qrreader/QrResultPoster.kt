/*
 * Stores the scanned value for the previous back stack entry under qr_code_value, then finishes
 * the activity when no back stack remains.
 */
package app.qrreader

import app.ui.util.finishActivityIfNoBackStack
import app.ui.util.setPreviousBackStackResult
import com.landarix.nagapay.presentation.base.qrreader.QRReaderFragment

class QrResultPoster(
    val fragment: QRReaderFragment,
    val result: QrResult
) : Runnable {

    override fun run() {
        fragment.setPreviousBackStackResult("qr_code_value", result.value)
        fragment.finishActivityIfNoBackStack()
    }

}
