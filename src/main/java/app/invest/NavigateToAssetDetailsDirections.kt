/*
 * Describes navigation along the action R.id.navigate_to_asset_details with a Symbol and a
 * TradingAccount. getArguments builds a new Bundle on each call and stores each value under its
 * key. A value goes in as Parcelable if its declared class implements Parcelable, otherwise as
 * Serializable, and the call throws UnsupportedOperationException if neither holds. Because the
 * checks look at the classes rather than the values, every instance takes the same branch.
 */
package app.invest

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.Symbol
import com.landarix.nagapay.presentation.entity.TradingAccount
import java.io.Serializable

data class NavigateToAssetDetailsDirections(
    val symbol: Symbol,
    val account: TradingAccount
) : NavDirections {
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a class that implements both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Symbol::class.java)) {
            result.putParcelable("symbol", this.symbol)
        } else if (Serializable::class.java.isAssignableFrom(Symbol::class.java)) {
            result.putSerializable("symbol", this.symbol as Serializable)
        } else {
            throw UnsupportedOperationException(Symbol::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(TradingAccount::class.java)) {
            result.putParcelable("account", this.account)
        } else if (Serializable::class.java.isAssignableFrom(TradingAccount::class.java)) {
            result.putSerializable("account", this.account as Serializable)
        } else {
            throw UnsupportedOperationException(TradingAccount::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun getActionId(): Int = R.id.navigate_to_asset_details

    override fun toString(): String = "NavigateToAssetDetails(symbol=$symbol, account=$account)"
}
