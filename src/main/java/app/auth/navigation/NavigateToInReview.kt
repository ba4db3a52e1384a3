/*
 * Describes the navigation action to the in-review destination. Its single flag, retryUserCheck,
 * defaults to true and is always written to the Bundle, so the receiver sees an explicit value.
 */
package app.auth.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landarix.nagapay.R

class NavigateToInReview(
    val retryUserCheck: Boolean = true
) : NavDirections {
    override fun getActionId(): Int = R.id.navigate_to_in_review

    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("retryUserCheck", this.retryUserCheck)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        if (retryUserCheck != (other as NavigateToInReview).retryUserCheck) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The hash is just 1 or 0, so there are only two hash values, one for each flag value.
        var result = if (retryUserCheck) 1 else 0
        return result
    }

    override fun toString(): String {
        return StringBuilder("NavigateToInReview(retryUserCheck=").append(retryUserCheck).append(')').toString()
    }
}
