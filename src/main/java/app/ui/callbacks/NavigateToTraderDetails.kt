/*
 * Navigation directions to trader details. They carry traderId in the arguments under the
 * "traderId" key for the destination to read back.
 */
package app.ui.callbacks

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landarix.nagapay.R

data class NavigateToTraderDetails(
    val traderId: String
) : NavDirections {
    override fun getActionId(): Int
        = R.id.navigate_to_trader_details

    override fun getArguments(): Bundle
        = Bundle().also {
            it.putString("traderId", traderId)
        }
}
