package app.navigation4

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landarix.nagapay.R

/**
 * This class shares its action id and argument key with NavigateToGalneVanGraph, but it is a
 * distinct type.
 */
data class NavigateToGalneVanGraphAlt(val isReassessment: Boolean): NavDirections {
    override fun getArguments(): Bundle {
        val result: Bundle = Bundle()
        result.putBoolean("isReassessment", isReassessment)
        return result
    }

    override fun getActionId(): Int = R.id.navigate_to_trading_kyc_graph

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as NavigateToGalneVanGraphAlt
        return isReassessment == other.isReassessment
    }

    /**
     * false hashes to 0 and true hashes to 1.
     */
    override fun hashCode(): Int = if (isReassessment) 1 else 0

    /**
     * The output has no "Alt" suffix, so it reads the same as NavigateToGalneVanGraph.
     */
    override fun toString(): String = "NavigateToGalneVanGraph(isReassessment=$isReassessment)"
}
