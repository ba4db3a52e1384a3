/*
 * Holds the three navigation arguments of the card PIN dialog and rebuilds them from a Bundle.
 * fromBundle throws IllegalArgumentException if any key is missing, or if the PIN or number is
 * null.
 */
package app.cardpin

import android.os.Bundle
import androidx.navigation.NavArgs

data class CardPinDialogArgs(
    val pin: String,
    val number: String,
    val isVirtual: Boolean
): NavArgs {
    /**
     * Folds the fields in declaration order with factor 31. For pin hash p and number hash n the
     * result is 31 * (31 * p + n), plus 1 when virtual. Equal arguments therefore hash alike.
     */
    override fun hashCode(): Int {
        var result = pin.hashCode()
        result = 31 * result + number.hashCode()
        result = 31 * result + if (isVirtual) 1 else 0
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardPinDialogArgs {
            // Set before any value is read, so the bundle unparcels with this class's loader.
            bundle.classLoader = CardPinDialogArgs::class.java.classLoader
            if (!bundle.containsKey("pin")) {
                throw IllegalArgumentException("Required argument \"pin\" is missing and does not have an android:defaultValue")
            }
            val pin = bundle.getString("pin")
                ?: throw IllegalArgumentException("Argument \"pin\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("number")) {
                throw IllegalArgumentException("Required argument \"number\" is missing and does not have an android:defaultValue")
            }
            val number = bundle.getString("number")
                ?: throw IllegalArgumentException("Argument \"number\" is marked as non-null but was passed a null value.")
            // The explicit key check matters because getBoolean returns false for a missing key
            // instead of failing.
            if (!bundle.containsKey("isVirtual")) {
                throw IllegalArgumentException("Required argument \"isVirtual\" is missing and does not have an android:defaultValue")
            }
            return CardPinDialogArgs(
                pin = pin,
                number = number,
                isVirtual = bundle.getBoolean("isVirtual")
            )
        }
    }
}
