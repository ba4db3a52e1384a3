/*
 * Navigation direction to the level test info destination, with one showExplanation boolean in its
 * bundle. Two instances are equal only when class and flag both match, and hashCode gives 1 for
 * true and 0 for false.
 */
package app.navigation4

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landarix.nagapay.R

data class NavigateToLevelTestInfo(val showExplanation: Boolean): NavDirections {
    override fun getArguments(): Bundle {
        val result: Bundle = Bundle()
        result.putBoolean("showExplanation", showExplanation)
        return result
    }

    override fun getActionId(): Int = R.id.navigate_to_level_test_info

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as NavigateToLevelTestInfo
        return showExplanation == other.showExplanation
    }

    override fun hashCode(): Int = if (showExplanation) 1 else 0
}
