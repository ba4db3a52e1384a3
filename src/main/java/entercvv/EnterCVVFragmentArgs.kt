/*
 * Holds the two arguments of the CVV entry screen, its EnterCVVFragmentType and the Card it acts
 * on, and rebuilds them from a Bundle in fromBundle. Both arguments are required: a missing key or
 * a null value throws IllegalArgumentException. A type that is neither Parcelable nor Serializable
 * throws UnsupportedOperationException.
 */
package entercvv

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.landarix.nagapay.presentation.entity.Card
import com.landarix.nagapay.presentation.main.home.cardMenu.enterCVV.EnterCVVFragmentType
import java.io.Serializable

data class EnterCVVFragmentArgs(
    val type: EnterCVVFragmentType,
    val card: Card
) : NavArgs {
  companion object {
    @JvmStatic fun fromBundle(bundle: Bundle): EnterCVVFragmentArgs {
      // Setting the class loader first lets the Bundle unmarshal the Card value when it is read.
      bundle.classLoader = EnterCVVFragmentArgs::class.java.classLoader
      val __type : EnterCVVFragmentType?
      if (bundle.containsKey("type")) {
        if (Parcelable::class.java.isAssignableFrom(EnterCVVFragmentType::class.java) ||
            Serializable::class.java.isAssignableFrom(EnterCVVFragmentType::class.java)) {
          // An enum type passes the check as Serializable. The value is then cast, so a value of
          // another class stored under this key fails with ClassCastException.
          __type = bundle.get("type") as EnterCVVFragmentType?
        } else {
          throw UnsupportedOperationException(EnterCVVFragmentType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      val __card : Card?
      if (bundle.containsKey("card")) {
        if (Parcelable::class.java.isAssignableFrom(Card::class.java) ||
            Serializable::class.java.isAssignableFrom(Card::class.java)) {
          __card = bundle.get("card") as Card?
        } else {
          throw UnsupportedOperationException(Card::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__card == null) {
          throw IllegalArgumentException("Argument \"card\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"card\" is missing and does not have an android:defaultValue")
      }
      return EnterCVVFragmentArgs(__type, __card)
    }
  }
}
