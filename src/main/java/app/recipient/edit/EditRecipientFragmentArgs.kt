/*
 * Rebuilds the edit screen's navigation arguments from a Bundle; the recipient stays null when the
 * bundle has no "recipient" key, and the click listener then adds a new recipient.
 */
package app.recipient.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.landarix.nagapay.presentation.entity.Recipient
import java.io.Serializable

data class EditRecipientFragmentArgs(
        val recipient: Recipient? = null,
    ) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditRecipientFragmentArgs {
            // Setting the class loader lets the stored Recipient be rebuilt; the read throws
            // UnsupportedOperationException if Recipient is neither Parcelable nor Serializable.
            bundle.classLoader = EditRecipientFragmentArgs::class.java.classLoader
            return EditRecipientFragmentArgs(
                if (bundle.containsKey("recipient"))
                    if (Parcelable::class.java.isAssignableFrom(Recipient::class.java) ||
                            Serializable::class.java.isAssignableFrom(Recipient::class.java))
                        bundle["recipient"] as Recipient?
                    else
                        throw UnsupportedOperationException(Recipient::class.java.name
                                + " must implement Parcelable or Serializable or must be an Enum.")
                else null
            )
        }
    }
}
