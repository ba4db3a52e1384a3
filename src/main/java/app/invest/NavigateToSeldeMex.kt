/*
 * Navigation action to trading history that carries one TradingAccount under the "account" key,
 * choosing the bundle form by reflection on its type.
 */
package app.invest

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.TradingAccount
import java.io.Serializable

data class NavigateToSeldeMex(
    val account: TradingAccount,
) : NavDirections {
    override fun getActionId(): Int = R.id.navigate_to_trading_history

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is tried first, so a type that implements both is stored as Parcelable; a
        // type with neither makes getArguments throw UnsupportedOperationException when the bundle
        // is built.
        if (Parcelable::class.java.isAssignableFrom(TradingAccount::class.java)) {
            result.putParcelable("account", this.account as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(TradingAccount::class.java)) {
                throw UnsupportedOperationException(TradingAccount::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                result.putSerializable("account", this.account as Serializable)
            }
        }
        return result
    }
}
