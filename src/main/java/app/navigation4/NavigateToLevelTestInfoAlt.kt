/*
 * Same action id, argument key, equality and hashing rules as NavigateToLevelTestInfo, but a
 * separate class. Instances of the two classes never compare equal, even with the same flag,
 * though they hash alike.
 */
package app.navigation4

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landarix.nagapay.R

data class NavigateToLevelTestInfoAlt(val showExplanation: Boolean): NavDirections {
    override fun getArguments(): Bundle {
        val result: Bundle = Bundle()
        result.putBoolean("showExplanation", showExplanation)
        return result
    }

    override fun getActionId(): Int = R.id.navigate_to_level_test_info

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as NavigateToLevelTestInfoAlt
        return showExplanation == other.showExplanation
    }

    override fun hashCode(): Int = if (showExplanation) 1 else 0

    /**
     * The printed name drops Alt, so both classes log as
     * NavigateToLevelTestInfo(showExplanation=true). Compare classes, not strings, to tell them
     * apart.
     */
    override fun toString(): String = "NavigateToLevelTestInfo(showExplanation=$showExplanation)"
}
