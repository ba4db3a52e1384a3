/*
 * Navigation action to the send-transfer screen that stores the recipient under the key
 * "recipient", as Parcelable if Recipient implements it and otherwise as Serializable.
 */
package app.recipient.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.Recipient
import java.io.Serializable

data class NavigateToSendTransfer(val recipient: Recipient) :
    NavDirections {

    override fun getArguments(): Bundle {
        val bundle = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Recipient::class.java)) {
            bundle.putParcelable("recipient", recipient as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Recipient::class.java)) {
            bundle.putSerializable("recipient", recipient as Serializable)
        } else {
            // This throws only when getArguments runs, not when the action is constructed.
            throw UnsupportedOperationException(Recipient::class.java.name
                    + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return bundle
    }

    override fun getActionId(): Int = R.id.navigate_to_send_transfer
}
