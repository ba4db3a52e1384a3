/*
 * Describes navigation to the CVV entry screen, packing the entry type and the card into a Bundle
 * under "type" and "card". Each value is stored as Parcelable when its class implements
 * Parcelable, else as Serializable, else building the Bundle throws.
 */
package app.carddetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.Card
import com.landarix.nagapay.presentation.main.home.cardMenu.enterCVV.EnterCVVFragmentType
import java.io.Serializable

data class NavigateToEnterCvvAction(
    val type: EnterCVVFragmentType,
    val card: Card
) : NavDirections {
    override fun getActionId(): Int = R.id.navigate_to_enter_cvv

    /**
     * The suppressed warning concerns the casts, which are reached only after the matching
     * isAssignableFrom check has passed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle = Bundle().apply {
            // Parcelable is tested first, so a class implementing both interfaces is stored with
            // putParcelable.
            if (Parcelable::class.java.isAssignableFrom(EnterCVVFragmentType::class.java)) {
                putParcelable("type", this@NavigateToEnterCvvAction.type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(EnterCVVFragmentType::class.java)) {
                putSerializable("type", this@NavigateToEnterCvvAction.type as Serializable)
            } else {
                // The exception comes from getArguments, so it surfaces only when the navigation
                // is run.
                throw UnsupportedOperationException(EnterCVVFragmentType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(Card::class.java)) {
                putParcelable("card", this@NavigateToEnterCvvAction.card as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Card::class.java)) {
                putSerializable("card", this@NavigateToEnterCvvAction.card as Serializable)
            } else {
                throw UnsupportedOperationException(Card::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        }

    /**
     * Uses the action's own name rather than the class name.
     */
    override fun toString(): String = "NavigateToEnterCvv(type=$type, card=$card)"
}
