/*
 * Reads the required recipient argument out of a navigation Bundle into a typed holder. fromBundle
 * either returns a holder with a non-null recipient or throws, so callers never see a missing
 * value.
 */
package transfer

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.landarix.nagapay.presentation.entity.Recipient
import java.io.Serializable

data class SendTransferFragmentArgs(
    val recipient: Recipient
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SendTransferFragmentArgs {
            // Set before reading so a Parcelable recipient can be unmarshalled with this app's
            // classes.
            bundle.classLoader = SendTransferFragmentArgs::class.java.classLoader
            val __recipient : Recipient?
            if (bundle.containsKey("recipient")) {
                if (Parcelable::class.java.isAssignableFrom(Recipient::class.java) ||
                        Serializable::class.java.isAssignableFrom(Recipient::class.java)) {
                    // A stored null passes this cast as null and is rejected just below.
                    __recipient = bundle.get("recipient") as Recipient?
                } else {
                    throw UnsupportedOperationException(Recipient::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__recipient == null) {
                    throw IllegalArgumentException("Argument \"recipient\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"recipient\" is missing and does not have an android:defaultValue")
            }
            return SendTransferFragmentArgs(__recipient)
        }
    }
}
