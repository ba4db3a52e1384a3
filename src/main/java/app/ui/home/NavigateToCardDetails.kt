/*
 * Builds the navigation action to card details with the card stored under "card". Parcelable takes
 * priority over Serializable. If Card is neither, getArguments throws
 * UnsupportedOperationException instead of returning a bundle.
 */
package app.ui.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.Card
import java.io.Serializable

data class NavigateToCardDetails(val card: Card) : NavDirections {
    
    override fun getActionId(): Int = R.id.navigate_to_card_details
    
    override fun getArguments(): Bundle {
            val result = Bundle()
            // The class check decides the storage form before the instance is cast.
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
