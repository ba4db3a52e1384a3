/*
 * Describes the navigation action to the send money screen, carrying the navigation value and the
 * chosen contact. getArguments packs both into a new Bundle under the keys "navigation" and
 * "contact".
 */
package app.contacts

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.Contact
import com.landarix.nagapay.presentation.pay.PayBaseNavigation
import java.io.Serializable

data class NavigateToSendMoney(
    val navigation: PayBaseNavigation,
    val contact: Contact
) : NavDirections {
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a class that is both Parcelable and Serializable is
        // stored as Parcelable. A class that is neither makes getArguments throw.
        if (Parcelable::class.java.isAssignableFrom(PayBaseNavigation::class.java)) {
            result.putParcelable(
                "navigation", this.navigation as Parcelable
            )
        } else if (Serializable::class.java.isAssignableFrom(PayBaseNavigation::class.java)) {
            result.putSerializable(
                "navigation", this.navigation as Serializable
            )
        } else {
            throw UnsupportedOperationException(
                PayBaseNavigation::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // The contact follows the same rule, after the navigation value has already been put.
        if (Parcelable::class.java.isAssignableFrom(Contact::class.java)) {
            result.putParcelable(
                "contact", this.contact as Parcelable
            )
        } else if (Serializable::class.java.isAssignableFrom(Contact::class.java)) {
            result.putSerializable(
                "contact", this.contact as Serializable
            )
        } else {
            throw UnsupportedOperationException(
                Contact::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    /**
     * Identifies the navigation action that this Bundle is passed with.
     */
    override fun getActionId(): Int = R.id.navigate_to_send_money
}
