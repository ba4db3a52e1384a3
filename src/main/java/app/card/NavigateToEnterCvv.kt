/*
 * Describes the navigation action to the CVV entry screen by packing the screen type and card into
 * a Bundle under the keys "type" and "card", with the action given by its resource id.
 * getArguments picks the storage form per class and throws if a class supports neither form.
 */
package app.card

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.Card
import com.landarix.nagapay.presentation.main.home.cardMenu.enterCVV.EnterCVVFragmentType
import java.io.Serializable

data class NavigateToEnterCvv(
        val type: EnterCVVFragmentType,
        val card: Card
) : NavDirections {

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a class that implements both is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(EnterCVVFragmentType::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EnterCVVFragmentType::class.java)) {
            result.putSerializable("type", this.type)
        } else {
            throw UnsupportedOperationException(EnterCVVFragmentType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Card::class.java)) {
            result.putParcelable("card", this.card as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Card::class.java)) {
            result.putSerializable("card", this.card as Serializable)
        } else {
            throw UnsupportedOperationException(Card::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun getActionId(): Int = R.id.navigate_to_enter_cvv

}
