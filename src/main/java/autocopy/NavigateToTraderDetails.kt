/*
 * Navigation action to R.id.navigate_to_trader_details that passes the trader id as a String under
 * the "traderId" key.
 */
package autocopy

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landarix.nagapay.R

data class NavigateToTraderDetails(
    val traderId: String
) : NavDirections {
    override fun getArguments(): Bundle
        {
            val result = Bundle()
            result.putString("traderId", this.traderId)
            return result
        }

    override fun getActionId(): Int
        = R.id.navigate_to_trader_details

}
