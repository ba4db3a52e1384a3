/*
 * Packs a required Card into a Bundle under the key "card" and rebuilds it from one, for
 * navigation to the card transactions screen. toBundle and fromBundle use the same key and the
 * same Parcelable-then-Serializable check, so a Bundle written by one can be read back by the
 * other.
 */
package app.cardtransaction

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.landarix.nagapay.presentation.entity.Card
import java.io.Serializable

public data class CardTransactionsFragmentArgs(
    public val card: Card
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        // Card's type is fixed, so every call takes the same branch, and Parcelable wins if Card
        // implements both.
        if (Parcelable::class.java.isAssignableFrom(Card::class.java)) {
            result.putParcelable("card", this.card as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Card::class.java)) {
            result.putSerializable("card", this.card as Serializable)
        } else {
            throw UnsupportedOperationException(Card::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): CardTransactionsFragmentArgs {
            // Sets the class loader so a Parcelable Card can be unmarshalled from the Bundle.
            bundle.setClassLoader(CardTransactionsFragmentArgs::class.java.classLoader)
            val __card : Card?
            if (bundle.containsKey("card")) {
                if (Parcelable::class.java.isAssignableFrom(Card::class.java) ||
                        Serializable::class.java.isAssignableFrom(Card::class.java)) {
                    __card = bundle.get("card") as Card?
                } else {
                    throw UnsupportedOperationException(Card::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key that holds null is rejected just like a missing key, so the
                // constructor never gets a null card.
                if (__card == null) {
                    throw IllegalArgumentException("Argument \"card\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"card\" is missing and does not have an android:defaultValue")
            }
            return CardTransactionsFragmentArgs(__card)
        }
    }
}
