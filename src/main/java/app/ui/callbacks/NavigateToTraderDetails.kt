package app.ui.callbacks

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landarix.nagapay.R

data class NavigateToTraderDetails(
    val traderId: String
) : NavDirections {
    override val actionId: Int
        get() = R.id.navigate_to_trader_details

    override val arguments: Bundle
        get() = Bundle().also {
            // The key "traderId" must match the argument name read at the destination.
            it.putString("traderId", traderId)
        }
}
