package autocopy

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landarix.nagapay.R

data class NavigateToTraderDetails(
    val traderId: String
) : NavDirections {
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The key must match the argument name the destination reads back.
            result.putString("traderId", this.traderId)
            return result
        }

    override val actionId: Int
        get() = R.id.navigate_to_trader_details

}
