/*
 * Holds the two required arguments of the send-money screen, a navigation value and a contact, and
 * rebuilds them from a Bundle. fromBundle reads navigation first and contact second, so a Bundle
 * lacking both reports navigation; each value must be present, non-null and of a Parcelable or
 * Serializable class, else an exception is thrown.
 */
package sendMoney

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.landarix.nagapay.presentation.entity.Contact
import com.landarix.nagapay.presentation.pay.PayBaseNavigation
import java.io.Serializable

class SendMoneyFragmentArgs(
  val navigation: PayBaseNavigation,
  val contact: Contact
) : NavArgs {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SendMoneyFragmentArgs) return false
    if (navigation != other.navigation) return false
    if (contact != other.contact) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = navigation.hashCode()
    result = 31 * result + contact.hashCode()
    return result
  }

  public override fun toString(): String = "SendMoneyFragmentArgs(" +
      "navigation=$navigation" +
      ", contact=$contact" +
      ")"

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SendMoneyFragmentArgs {
      // Setting the class loader lets the Bundle unmarshal the app's own Parcelable classes when
      // get is called.
      bundle.classLoader = SendMoneyFragmentArgs::class.java.classLoader
      val __navigation : PayBaseNavigation?
      if (bundle.containsKey("navigation")) {
        if (Parcelable::class.java.isAssignableFrom(PayBaseNavigation::class.java) ||
            Serializable::class.java.isAssignableFrom(PayBaseNavigation::class.java)) {
          // get returns whatever the key holds; a value of another type fails this cast with
          // ClassCastException rather than an argument error.
          __navigation = bundle.get("navigation") as PayBaseNavigation?
        } else {
          throw UnsupportedOperationException(PayBaseNavigation::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key present with a null value is rejected separately from a missing key.
        if (__navigation == null) {
          throw IllegalArgumentException("Argument \"navigation\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"navigation\" is missing and does not have an android:defaultValue")
      }
      val __contact : Contact?
      if (bundle.containsKey("contact")) {
        if (Parcelable::class.java.isAssignableFrom(Contact::class.java) ||
            Serializable::class.java.isAssignableFrom(Contact::class.java)) {
          __contact = bundle.get("contact") as Contact?
        } else {
          throw UnsupportedOperationException(Contact::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__contact == null) {
          throw IllegalArgumentException("Argument \"contact\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"contact\" is missing and does not have an android:defaultValue")
      }
      // Both locals are smart-cast to non-null here because each null path has already thrown.
      return SendMoneyFragmentArgs(__navigation, __contact)
    }
  }
}
