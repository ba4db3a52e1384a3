/*
 * Describes navigation along R.id.navigate_to_select_account with an array of accounts. The array
 * is stored directly with putParcelableArray, so TradingAccount must be Parcelable for this to
 * compile.
 */
package app.invest

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.TradingAccount

data class NavigateToSelectAccountDirections(
    val accounts: Array<TradingAccount>
) : NavDirections {
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putParcelableArray("accounts", this.accounts)
        return result
    }

    override fun getActionId(): Int = R.id.navigate_to_select_account

    /**
     * contentToString prints the array's elements rather than its identity.
     */
    override fun toString(): String = "NavigateToSelectAccount(accounts=${accounts.contentToString()})"
}
