/*
 * Navigation direction to the web payment destination, passing the card top-up under the key
 * "topUp" in its arguments bundle.
 */
package app.topup.addmoney

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.TopUpViaCard
import java.io.Serializable

data class NavigateToWebPayment(
    val topUp: TopUpViaCard
) : NavDirections {

    override fun getActionId() = R.id.navigate_to_web_payment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Decided from TopUpViaCard's declared class, so one branch is fixed for all calls;
        // Parcelable is preferred over Serializable, and a type with neither throws.
        if (Parcelable::class.java.isAssignableFrom(TopUpViaCard::class.java)) {
            result.putParcelable("topUp", this.topUp as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TopUpViaCard::class.java)) {
            result.putSerializable("topUp", this.topUp as Serializable)
        } else {
            throw UnsupportedOperationException(
                TopUpViaCard::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }

        return result
    }
}
