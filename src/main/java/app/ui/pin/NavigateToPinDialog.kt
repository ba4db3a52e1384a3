/*
 * Describes navigation to the PIN dialog, passing a dialog type and a PIN string. The type is
 * stored as a Parcelable or a Serializable depending on what PinDialogType implements. If it
 * implements neither, the method throws before any PIN is written.
 */
package app.ui.pin

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.base.pinDialog.PinDialogType
import java.io.Serializable

data class NavigateToPinDialog(val type: PinDialogType, val pin: String) :
    NavDirections {
    
    override fun getActionId(): Int = R.id.navigate_to_pin_dialog
    
    override fun getArguments(): Bundle {
            val result = Bundle()
            // The check is against the PinDialogType class, so it gives the same result for every
            // instance.
            if (Parcelable::class.java.isAssignableFrom(PinDialogType::class.java)) {
                result.putParcelable("type", type as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(PinDialogType::class.java)) {
                result.putSerializable("type", type as Serializable?)
            } else {
                throw UnsupportedOperationException(PinDialogType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The PIN goes in as a plain string under "pin", the key that PinDialogArgs.fromBundle
            // reads back.
            result.putString("pin", pin)
            return result
        }
    
    
}
