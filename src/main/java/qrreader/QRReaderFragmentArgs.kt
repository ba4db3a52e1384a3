/*
 * Reads the QR reader's "type" argument from a navigation Bundle, rejecting a missing key or a
 * null value with IllegalArgumentException.
 */
package qrreader

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the QR reader: what the scan is for, under "type" (NavigateToQrReader). */
data class QRReaderFragmentArgs(val type: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QRReaderFragmentArgs {
            bundle.classLoader = QRReaderFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("type")) {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            // getString also yields null for a value that is not a String, so a wrongly typed
            // value ends in this same error.
            val type = bundle.getString("type")
                ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
            return QRReaderFragmentArgs(type)
        }
    }
}
