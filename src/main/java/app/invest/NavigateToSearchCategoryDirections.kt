/*
 * Describes navigation along R.id.navigate_to_search_category with a SymbolCategory and a
 * TradingAccount. getArguments writes them under "category" and "account" into a new Bundle, each
 * as Parcelable when its class implements Parcelable, otherwise as Serializable. A class
 * implementing neither makes the call throw UnsupportedOperationException. Since "category" is
 * written first, a failure there stops the call before "account" is examined.
 */
package app.invest

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.SymbolCategory
import com.landarix.nagapay.presentation.entity.TradingAccount
import java.io.Serializable

data class NavigateToSearchCategoryDirections(
    val category: SymbolCategory,
    val account: TradingAccount
) : NavDirections {
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SymbolCategory::class.java)) {
            result.putParcelable("category", this.category)
        } else if (Serializable::class.java.isAssignableFrom(SymbolCategory::class.java)) {
            result.putSerializable("category", this.category as Serializable)
        } else {
            throw UnsupportedOperationException(SymbolCategory::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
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

    override fun getActionId(): Int = R.id.navigate_to_search_category

    /**
     * Names the action without the Directions suffix and lists both arguments.
     */
    override fun toString(): String = "NavigateToSearchCategory(category=$category, account=$account)"
}
