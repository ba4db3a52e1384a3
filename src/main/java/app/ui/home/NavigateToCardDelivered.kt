/*
 * Describes navigation to the card-delivered destination and carries the card under the "card"
 * key. The argument check runs against the Card class, not the runtime object, so a Card type that
 * is neither Parcelable nor Serializable fails every time getArguments is called.
 */
package app.ui.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.Card
import java.io.Serializable

data class NavigateToCardDelivered(val card: Card) : NavDirections {
    
    override fun getActionId(): Int = R.id.navigate_to_card_delivered
    
    override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is tried first, so a Card that implements both interfaces is stored as a
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(Card::class.java)) {
                result.putParcelable("card", card as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Card::class.java)) {
                result.putSerializable("card", card as Serializable?)
            } else {
                throw UnsupportedOperationException(Card::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    
    
}
