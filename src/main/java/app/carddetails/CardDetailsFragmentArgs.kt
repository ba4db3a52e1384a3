/*
 * Rebuilds the card details screen's single required argument, the card, from a navigation Bundle.
 * It throws on a missing key, on a null value, or on a Card class that is neither Parcelable nor
 * Serializable.
 */
package app.carddetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.landarix.nagapay.presentation.entity.Card
import java.io.Serializable

data class CardDetailsFragmentArgs(
    val card: Card
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardDetailsFragmentArgs {
            // The class loader is set first so the Bundle can unmarshal the Card object it holds.
            bundle.setClassLoader(CardDetailsFragmentArgs::class.java.classLoader)
            val __card : Card?
            if (bundle.containsKey("card")) {
                // Either interface is enough, because the value is read back with a plain get and
                // a cast.
                if (Parcelable::class.java.isAssignableFrom(Card::class.java) ||
                    Serializable::class.java.isAssignableFrom(Card::class.java)) {
                    __card = bundle.get("card") as Card?
                } else {
                    throw UnsupportedOperationException(Card::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key.
                if (__card == null) {
                    throw IllegalArgumentException("Argument \"card\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"card\" is missing and does " +
                        "not have an android:defaultValue")
            }
            return CardDetailsFragmentArgs(__card)
        }
    }
}
