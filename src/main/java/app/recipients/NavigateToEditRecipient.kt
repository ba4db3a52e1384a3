/*
 * Navigation action to the edit recipient screen with an optional recipient.
 * RecipientsSearchClickListener passes null to open the screen for adding a new one.
 */
package app.recipients

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.Recipient
import java.io.Serializable

public data class NavigateToEditRecipient(
    public val recipient: Recipient? = null
) : NavDirections {
    public override fun getActionId(): Int = R.id.navigate_to_edit_recipient

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // With no else branch, a Recipient type that is neither Parcelable nor Serializable yields
        // a bundle without the "recipient" key instead of throwing.
        if (Parcelable::class.java.isAssignableFrom(Recipient::class.java)) {
            result.putParcelable("recipient", this.recipient)
        } else if (Serializable::class.java.isAssignableFrom(Recipient::class.java)) {
            result.putSerializable("recipient", this.recipient as Serializable?)
        }
        return result
    }
}
