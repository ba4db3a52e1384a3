/*
 * Describes a navigation action to the PIN entry screen, carrying a dialog type and a PIN string.
 * Navigation uses getActionId for the destination and getArguments for the values, stored under
 * "type" and "pin".
 */
package app.navigation3

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.base.pinDialog.PinDialogType
import java.io.Serializable

data class NavigateToEnterPin(val type: PinDialogType, val pin: String) : NavDirections {
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The branch depends only on the PinDialogType class, so it is the same on every call. If
        // that class is neither Parcelable nor Serializable, every call throws.
        if (Parcelable::class.java.isAssignableFrom(PinDialogType::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PinDialogType::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException(
                PinDialogType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        result.putString("pin", this.pin)
        return result
    }

    override fun getActionId(): Int {
        return R.id.navigate_to_enter_pin
    }
}
