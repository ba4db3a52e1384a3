/*
 * Rebuilds the card menu screen's single required argument, a Card, from a navigation Bundle. It
 * rejects a bundle that lacks the key, a Card type that cannot travel in a bundle, and a stored
 * null.
 */
package app.cardmenu

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.nav.args2.containsKey
import com.landarix.nagapay.presentation.entity.Card
import java.io.Serializable

public data class CardMenuFragmentArgs(
  public val card: Card,
) : NavArgs {
  public companion object {
    @Suppress("CAST_NEVER_SUCCEEDS")
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CardMenuFragmentArgs {
      if (!containsKey(bundle, "bundle", CardMenuFragmentArgs::class.java, "card")) {
        throw IllegalArgumentException("Required argument \"card\" is missing and does not have an android:defaultValue")
      }
      val card : Card?
      if (!Parcelable::class.java.isAssignableFrom(Card::class.java) &&
  	!Serializable::class.java.isAssignableFrom(Card::class.java)) {
        throw UnsupportedOperationException(Card::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The key check above and this null check are separate, so a key that is present but holds
      // null fails here with its own message rather than the missing-argument one.
      card = bundle.get("card") as Card?
      if (card == null) {
        throw IllegalArgumentException("Argument \"card\" is marked as non-null but was passed a null value.")
      }
      return CardMenuFragmentArgs(card)
    }
  }
}
