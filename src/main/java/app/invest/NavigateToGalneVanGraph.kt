/*
 * Navigation action to the trading KYC graph that passes the isReassessment flag as a boolean
 * bundle argument.
 */
package app.invest

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landarix.nagapay.R

data class NavigateToGalneVanGraph(
  val isReassessment: Boolean
) : NavDirections {
  override fun getActionId(): Int = R.id.navigate_to_trading_kyc_graph

  override fun getArguments(): Bundle {
    val result = Bundle()
    result.putBoolean("isReassessment", this.isReassessment)
    return result
  }
}
