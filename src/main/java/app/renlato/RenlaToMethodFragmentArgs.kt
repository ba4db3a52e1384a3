/*
 * Reads the required PaymentAccount argument from a navigation Bundle. fromBundle sets the class
 * loader, checks that "account" exists and that PaymentAccount is Parcelable or Serializable, then
 * casts the stored value and rejects a null result. A missing key or a null value throws
 * IllegalArgumentException, and an unsupported type throws UnsupportedOperationException.
 */
package app.renlato

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.landarix.nagapay.presentation.entity.PaymentAccount
import java.io.Serializable

data class RenlaToMethodFragmentArgs(
    val account: PaymentAccount
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RenlaToMethodFragmentArgs {
            // Unparcelling app classes needs this class's loader; without it, reading the account
            // can fail because the class cannot be found.
            bundle.setClassLoader(RenlaToMethodFragmentArgs::class.java.classLoader)
            val __account : PaymentAccount?
            if (bundle.containsKey("account")) {
                if (Parcelable::class.java.isAssignableFrom(PaymentAccount::class.java) || Serializable::class.java.isAssignableFrom(PaymentAccount::class.java)) {
                    __account = bundle.get("account") as PaymentAccount?
                } else {
                    throw UnsupportedOperationException(PaymentAccount::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__account == null) {
                    throw IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"account\" is missing and does not have an android:defaultValue")
            }
            return RenlaToMethodFragmentArgs(__account)
        }
    }
}
