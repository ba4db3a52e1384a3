/*
 * Navigation direction to the trading KYC graph, carrying one boolean under the isReassessment
 * key. Equality checks the exact class and that flag, so an Alt instance with the same flag is
 * never equal. hashCode maps true to 1 and false to 0.
 */
package app.navigation4

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landarix.nagapay.R

data class NavigateToGalneVanGraph(val isReassessment: Boolean): NavDirections {
    override fun getArguments(): Bundle {
        val result: Bundle = Bundle()
        result.putBoolean("isReassessment", isReassessment)
        return result
    }

    override fun getActionId(): Int = R.id.navigate_to_trading_kyc_graph

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as NavigateToGalneVanGraph
        return isReassessment == other.isReassessment
    }

    override fun hashCode(): Int = if (isReassessment) 1 else 0
}
