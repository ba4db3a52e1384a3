/*
 * Describes the navigate_to_in_review action; retryUserCheck defaults to true, so an instance
 * built without arguments puts true under the Bundle key "retryUserCheck".
 */
package app.registration.chat

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landarix.nagapay.R

public data class NavigateToInReviewDirections(
    public val retryUserCheck: Boolean = true
) : NavDirections {
    public override fun getActionId(): Int = R.id.navigate_to_in_review

    public override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("retryUserCheck", this.retryUserCheck)
            return result
        }

    public override fun toString(): String = "NavigateToInReview(retryUserCheck=$retryUserCheck)"
}
