/*
 * Describes the navigation to the asset details destination, carrying the chosen symbol and
 * trading account. The navigation component reads the action id and calls getArguments, which
 * builds the Bundle the destination receives under the keys "symbol" and "account".
 */
package app.invest.orderdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.Symbol
import com.landarix.nagapay.presentation.entity.TradingAccount
import java.io.Serializable

data class NavigateToAssetDetailsAction(
  val symbol: Symbol,
  val account: TradingAccount
) : NavDirections {
  override fun getActionId(): Int = R.id.navigate_to_asset_details

  override fun getArguments(): Bundle {
    val result = Bundle()
    // The check is made on the declared class rather than on the value, so every call takes the
    // same branch. Parcelable is tried first, so a class that implements both interfaces is stored
    // as Parcelable. An enum goes to the Serializable branch.
    if (Parcelable::class.java.isAssignableFrom(Symbol::class.java)) {
      result.putParcelable("symbol", this.symbol as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Symbol::class.java)) {
      result.putSerializable("symbol", this.symbol as Serializable)
    } else {
      throw UnsupportedOperationException(Symbol::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // If TradingAccount implements neither interface, every call throws
    // UnsupportedOperationException after the symbol has already been put.
    if (Parcelable::class.java.isAssignableFrom(TradingAccount::class.java)) {
      result.putParcelable("account", this.account as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TradingAccount::class.java)) {
      result.putSerializable("account", this.account as Serializable)
    } else {
      throw UnsupportedOperationException(TradingAccount::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  override fun toString(): String = "NavigateToAssetDetails(symbol=$symbol, account=$account)"
}
