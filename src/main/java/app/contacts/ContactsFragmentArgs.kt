/*
 * Reads the required navigation argument for the contacts screen back out of a Bundle. fromBundle
 * checks that the key exists, reads the value and rejects null, so a returned ContactsFragmentArgs
 * always holds a navigation value.
 */
package app.contacts

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.landarix.nagapay.presentation.pay.PayBaseNavigation
import java.io.Serializable

data class ContactsFragmentArgs(
    val navigation: PayBaseNavigation
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContactsFragmentArgs {
            // Sets the bundle's class loader to the app's own, so a parcelled navigation value can
            // be rebuilt from its classes.
            bundle.classLoader = ContactsFragmentArgs::class.java.classLoader
            val __navigation: PayBaseNavigation?
            if (bundle.containsKey("navigation")) {
                // The value is read only when PayBaseNavigation is Parcelable or Serializable;
                // otherwise reading fails with UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(PayBaseNavigation::class.java) ||
                    Serializable::class.java.isAssignableFrom(PayBaseNavigation::class.java)
                ) {
                    __navigation = bundle.get("navigation") as PayBaseNavigation?
                } else {
                    throw UnsupportedOperationException(
                        PayBaseNavigation::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__navigation == null) {
                    throw IllegalArgumentException("Argument \"navigation\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"navigation\" is missing and does not have an android:defaultValue")
            }
            return ContactsFragmentArgs(__navigation)
        }
    }
}
