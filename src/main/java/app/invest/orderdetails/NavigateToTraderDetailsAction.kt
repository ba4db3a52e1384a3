/*
 * Describes the navigation to the trader details destination, passing traderId under the key
 * "traderId" as a plain String, so no type check is needed.
 */
package app.invest.orderdetails

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landarix.nagapay.R

data class NavigateToTraderDetailsAction(
  val traderId: String
) : NavDirections {
  override fun getActionId(): Int = R.id.navigate_to_trader_details

  override fun getArguments(): Bundle {
    val result = Bundle()
    result.putString("traderId", this.traderId)
    return result
  }

  override fun toString(): String = "NavigateToTraderDetails(traderId=$traderId)"
}
