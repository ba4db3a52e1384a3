/*
 * Describes navigation from asset details to the buy/sell screen, carrying the symbol, operation
 * type, account and current symbol data. getArguments packs each field into a new Bundle under a
 * fixed key. It uses putParcelable when the class is Parcelable and putSerializable otherwise, and
 * throws UnsupportedOperationException if neither applies. getActionId supplies the navigation
 * action, and the destination must read the same four keys.
 */
package assetdetails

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
    override fun getArguments(): Bundle {
        val __outBundle = Bundle()
        // Parcelable is tested first, so a class implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Symbol::class.java)) {
            __outBundle.putParcelable("symbol", this.symbol as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Symbol::class.java)) {
            __outBundle.putSerializable("symbol", this.symbol as Serializable)
        } else {
            throw UnsupportedOperationException(Symbol::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A Kotlin enum is Serializable through java.lang.Enum, so an enum type that is not
        // Parcelable lands in the putSerializable branch.
        if (Parcelable::class.java.isAssignableFrom(AssetOperationType::class.java)) {
            __outBundle.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AssetOperationType::class.java)) {
            __outBundle.putSerializable("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException(AssetOperationType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(TradingAccount::class.java)) {
            __outBundle.putParcelable("account", this.account as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TradingAccount::class.java)) {
            __outBundle.putSerializable("account", this.account as Serializable)
        } else {
            throw UnsupportedOperationException(TradingAccount::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Whatever symbolData holds when this runs is what the destination receives, and later
        // MQTT updates do not reach the bundle.
        if (Parcelable::class.java.isAssignableFrom(SymbolData::class.java)) {
            __outBundle.putParcelable("symbolData", this.symbolData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SymbolData::class.java)) {
            __outBundle.putSerializable("symbolData", this.symbolData as Serializable)
        } else {
            throw UnsupportedOperationException(SymbolData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A fresh Bundle is built on every call, and nothing is cached between calls.
        return __outBundle
    }

    override fun getActionId(): Int = R.id.navigate_to_asset_buy_sell
}
