/*
 * Describes one navigation action to the pin dialog. The action id is fixed, and the argument
 * bundle carries the dialog type under "type" and the pin string under "pin".
 */
package app.ui.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.base.pinDialog.PinDialogType
import java.io.Serializable

data class NavigateToPinDialog(
  val type: PinDialogType, val pin: String
) : NavDirections {

  override fun getActionId() = R.id.navigate_to_pin_dialog

  override fun getArguments(): Bundle {
    return Bundle().apply {
      // The check is made on the PinDialogType class, not on the value. It is stored as Parcelable
      // if the class implements that, or else as Serializable. If it implements neither, building
      // the bundle throws UnsupportedOperationException.
      if (Parcelable::class.java.isAssignableFrom(PinDialogType::class.java)) {
        putParcelable("type", this@NavigateToPinDialog.type as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PinDialogType::class.java)) {
        putSerializable("type", this@NavigateToPinDialog.type as Serializable)
      } else {
        throw UnsupportedOperationException(
          "${PinDialogType::class.java.name} must implement Parcelable or " +
            "Serializable or must be an Enum.",
        )
      }
      putString("pin", this@NavigateToPinDialog.pin)
    }
  }
}
