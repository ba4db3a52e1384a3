/*
 * Reads the recovery codes argument back out of a Bundle as a string array.
 */
package app.recovery

import android.os.Bundle
import androidx.navigation.NavArgs

data class RecoveryCodesDialogArgs(
    val recoveryCodes: Array<String>
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecoveryCodesDialogArgs {
            bundle.classLoader = RecoveryCodesDialogArgs::class.java.classLoader
            val __recoveryCodes: Array<String>?
            if (bundle.containsKey("recoveryCodes")) {
                // A missing key and a present key holding null both end in
                // IllegalArgumentException, so the returned args always hold an array, though it
                // may be empty.
                __recoveryCodes = bundle.getStringArray("recoveryCodes")
                if (__recoveryCodes == null) {
                    throw IllegalArgumentException("Argument \"recoveryCodes\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"recoveryCodes\" is missing and does not have an android:defaultValue")
            }
            return RecoveryCodesDialogArgs(__recoveryCodes)
        }
    }
}
