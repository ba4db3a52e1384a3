/*
 * Describes navigation to the PIN code screen, putting pin, number and isVirtual into a Bundle
 * under keys named after the fields.
 */
package app.carddetails

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landarix.nagapay.R

data class NavigateToPinCodeAction(
    val pin: String,
    val number: String,
    val isVirtual: Boolean
) : NavDirections {
    override fun getActionId(): Int = R.id.navigate_to_pin_code

    /**
     * Plain strings and a boolean need no Parcelable or Serializable check, unlike the card
     * action.
     */
    override fun getArguments(): Bundle = Bundle().apply {
            putString("pin", this@NavigateToPinCodeAction.pin)
            putString("number", this@NavigateToPinCodeAction.number)
            putBoolean("isVirtual", this@NavigateToPinCodeAction.isVirtual)
        }

    /**
     * The pin and number appear in the output as given.
     */
    override fun toString(): String =
        "NavigateToPinCode(pin=$pin, number=$number, isVirtual=$isVirtual)"
}
