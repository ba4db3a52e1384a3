/*
 * Rebuilds the PIN dialog arguments from a Bundle. "type" is required and must be non-null; "pin"
 * is optional. Every failure is reported by throwing rather than by returning defaults, except for
 * a missing PIN.
 */
package app.ui.pin

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.nav.args2.BundleArgs
import com.landarix.nagapay.presentation.base.pinDialog.PinDialogType
import java.io.Serializable

data class PinDialogArgs(val type: PinDialogType, val pin: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PinDialogArgs {
            // If BundleArgs.hasArgument reports no "type", parsing stops here with
            // IllegalArgumentException.
            if (!BundleArgs.hasArgument(bundle, "bundle", PinDialogArgs::class.java, "type")) {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            val type: PinDialogType?
            if (Parcelable::class.java.isAssignableFrom(PinDialogType::class.java)
                || Serializable::class.java.isAssignableFrom(PinDialogType::class.java)) {
                // The untyped bundle lookup is cast directly. A stored value of a different type
                // raises ClassCastException, while an absent or null value becomes null and is
                // rejected just below.
                type = bundle["type"] as PinDialogType?
            } else {
                throw UnsupportedOperationException(PinDialogType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (type == null) {
                throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
            }
            
            // A missing "pin" key becomes an empty string. A key that is present but holds null
            // throws instead.
            val pin: String = if (bundle.containsKey("pin")) {
                bundle.getString("pin")
                    ?: throw IllegalArgumentException("Argument \"pin\" is marked as non-null but was passed a null value.")
            } else ""
            
            return PinDialogArgs(type, pin)
        }
    }
}
