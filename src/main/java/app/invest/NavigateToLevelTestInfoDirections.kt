/*
 * Describes navigation along R.id.navigate_to_level_test_info, passing one Boolean under the key
 * "showExplanation" in a new Bundle built on each getArguments call.
 */
package app.invest

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landarix.nagapay.R

data class NavigateToLevelTestInfoDirections(
    val showExplanation: Boolean
) : NavDirections {
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("showExplanation", this.showExplanation)
        return result
    }

    override fun getActionId(): Int = R.id.navigate_to_level_test_info

    override fun toString(): String = "NavigateToLevelTestInfo(showExplanation=$showExplanation)"
}
