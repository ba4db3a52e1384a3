/*
 * Describes navigation along R.id.navigate_to_trader_details, passing the trader id string under
 * "traderId" in a new Bundle on every getArguments call.
 */
package app.invest

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landarix.nagapay.R

data class NavigateToTraderDetailsDirections(
    val traderId: String
) : NavDirections {
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("traderId", this.traderId)
        return result
    }

    override fun getActionId(): Int = R.id.navigate_to_trader_details

    override fun toString(): String = "NavigateToTraderDetails(traderId=$traderId)"
}
