/*
 * Navigation direction to the trading payment method destination, carrying the PaymentAccount
 * under the key "account".
 */
package app.topup.addmoney

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.PaymentAccount
import java.io.Serializable

data class NavigateToRenlaToMethod(
    val account: PaymentAccount
) : NavDirections {
    override fun getActionId() = R.id.navigate_to_trading_payment_method
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The check is on the declared class, not the instance, so every call takes the same
        // branch; Parcelable wins when both apply, and a type with neither throws on every call.
        if (Parcelable::class.java.isAssignableFrom(PaymentAccount::class.java)) {
            result.putParcelable("account", this.account as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentAccount::class.java)) {
            result.putSerializable("account", this.account as Serializable)
        } else {
            throw UnsupportedOperationException(
                PaymentAccount::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }

        return result
    }
}
