/*
 * Navigation action to the buy/sell screen. getArguments packs symbol, type, account and
 * symbolData into a new Bundle under the keys that AssetBuySellFragmentArgs.fromBundle reads back,
 * and getActionId names the navigation action to run. Each value is stored as Parcelable if its
 * class is Parcelable, otherwise as Serializable. A class that is neither makes getArguments throw
 * instead of leaving the key out.
 */
package app.invest.assetbuysell

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.AssetOperationType
import com.landarix.nagapay.presentation.entity.Symbol
import com.landarix.nagapay.presentation.entity.SymbolData
import com.landarix.nagapay.presentation.entity.TradingAccount
import java.io.Serializable

data class NavigateToAssetBuySell(
  val symbol: Symbol,
  val type: AssetOperationType,
  val account: TradingAccount,
  val symbolData: SymbolData
) : NavDirections {
  /**
   * The suppression covers the casts to Parcelable and Serializable. The isAssignableFrom check in
   * front of each cast ensures the branch taken matches the value's declared class.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public override fun getArguments(): Bundle {
    val result = Bundle()
    // Parcelable is tried first, so a class that is both Parcelable and Serializable is stored
    // with putParcelable.
    if (Parcelable::class.java.isAssignableFrom(Symbol::class.java)) {
      result.putParcelable("symbol", this.symbol as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Symbol::class.java)) {
      result.putSerializable("symbol", this.symbol as Serializable)
    } else {
      throw UnsupportedOperationException(Symbol::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // AssetOperationType is an enum (its ordinal is used elsewhere), and enums are Serializable,
    // so unless it also implements Parcelable it goes through putSerializable.
    if (Parcelable::class.java.isAssignableFrom(AssetOperationType::class.java)) {
      result.putParcelable("type", this.type as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AssetOperationType::class.java)) {
      result.putSerializable("type", this.type as Serializable)
    } else {
      throw UnsupportedOperationException(AssetOperationType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(TradingAccount::class.java)) {
      result.putParcelable("account", this.account as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TradingAccount::class.java)) {
      result.putSerializable("account", this.account as Serializable)
    } else {
      throw UnsupportedOperationException(TradingAccount::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(SymbolData::class.java)) {
      result.putParcelable("symbolData", this.symbolData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SymbolData::class.java)) {
      result.putSerializable("symbolData", this.symbolData as Serializable)
    } else {
      throw UnsupportedOperationException(SymbolData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Each call builds a new Bundle, so later changes to it do not affect this object.
    return result
  }

  public override fun getActionId(): Int = R.id.navigate_to_asset_buy_sell
}
