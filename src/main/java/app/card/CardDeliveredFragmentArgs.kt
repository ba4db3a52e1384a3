/*
 * Reads the required card argument for the card-delivered screen out of a Bundle and wraps it in
 * this args object. fromBundle throws instead of using a default when the card is missing, null,
 * or of a type that cannot be stored in a Bundle.
 */
package app.card

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.nav.args2.BundleArgs
import com.landarix.nagapay.presentation.entity.Card
import java.io.Serializable

data class CardDeliveredFragmentArgs(
        val card: Card
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardDeliveredFragmentArgs {
            val __card : Card
            if (BundleArgs.hasArgument(
                            bundle,
                            "bundle",
                            CardDeliveredFragmentArgs::class.java,
                            "card"
                    )
            ){
                // The check runs against the Card class, not the stored value, so reading stops
                // before any cast if Card is neither Parcelable nor Serializable.
                if (!Parcelable::class.java.isAssignableFrom(Card::class.java) && !Serializable::class.java.isAssignableFrom(Card::class.java)) {
                    throw UnsupportedOperationException("${Card::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                // A null stored under "card" is rejected because the property is non-null.
                @Suppress("UNCHECKED_CAST")
                __card = bundle.get("card") as Card?
                        ?: throw IllegalArgumentException("Argument \"card\" is marked as non-null but was passed a null value.")
            }else{
                throw IllegalArgumentException("Required argument \"card\" is missing and does not have an android:defaultValue")
            }
            return CardDeliveredFragmentArgs(__card)
        }
    }

}
